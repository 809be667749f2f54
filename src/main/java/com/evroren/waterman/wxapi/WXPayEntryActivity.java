package com.evroren.waterman.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.evroren.waterman.R;
import com.evroren.waterman.base.BaseActivity;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.d.a_2;
import com.tencent.mm.sdk.d.b;
import com.tencent.mm.sdk.d.d;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信支付界面
 * 
 */
public class WXPayEntryActivity extends BaseActivity implements b {
    private a_2 msgApi;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_pay_state);
        msgApi = d.a(this, "YOUR_WECHAT_APP_ID");
        msgApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        setIntent(intent);
        msgApi.a(intent, this);
    }

    @Override
    public void a(BaseReq req) {
    }

    @Override
    public void a(BaseResp resp) {
    	LogUtils.d("onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == 5) {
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
