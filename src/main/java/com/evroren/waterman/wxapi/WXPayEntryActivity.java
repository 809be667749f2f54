/*
 * Shows a pay-status layout and hands the launching intent to a WeChat API object it creates, so
 * the SDK can call onResp on this activity. A response of type 5 becomes the activity's result
 * code before the screen closes; any other response just closes it.
 */
package com.evroren.waterman.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.evroren.waterman.R;
import com.evroren.waterman.base.BaseActivity;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付界面
 * 
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI msgApi;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_pay_state);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        setIntent(intent);
        // msgApi is set in onCreate, which runs before any onNewIntent.
        msgApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    	LogUtils.d("onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == 5) {
			// The result code is resp.errCode itself, not RESULT_OK or RESULT_CANCELED.
			setResult(resp.errCode);
			finish();
		} else {
			finish();
		}
    }
    
	@Override
	public void onBackPressed() {
	}
	
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
    }
 
}
