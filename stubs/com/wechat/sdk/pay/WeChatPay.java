// Stand-in for the app's WeChat Pay wrapper com.wechat.sdk.pay.WeChatPay (billing). It sends the pay
// request through the WeChat SDK stand-in: with no WeChat installed nothing answers; when a test has
// said installed (WXAPIFactory.setTestWeChat), WXPayEntryActivity gets the errCode that test set.
package com.wechat.sdk.pay;

import android.app.Activity;

import com.evroren.waterman.app.MyAppConfig;
import com.evroren.waterman.model.Book;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPay {

    public static WeChatPay pay;

    private IWXAPI msgApi;

    public static WeChatPay instance(Activity activity) {
        if (pay == null) {
            pay = new WeChatPay();
        }
        // 每次用当前界面重建api, 以免持有已关闭的界面
        pay.msgApi = WXAPIFactory.createWXAPI(activity, MyAppConfig.WECHAT_APP_ID);
        pay.msgApi.registerApp(MyAppConfig.WECHAT_APP_ID);
        return pay;
    }

    public IWXAPI getMsgApi() {
        return msgApi;
    }

    public void getId(Book book) {
        PayReq req = new PayReq();
        req.appId = MyAppConfig.WECHAT_APP_ID;
        req.partnerId = MyAppConfig.WECHAT_MCH_ID;
        req.extData = book.getBody();
        req.transaction = book.getOrderNo();
        msgApi.sendReq(req);
    }
}
