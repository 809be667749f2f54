// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (libammsdk). There is no WeChat
// app here: the API reports it not installed, unless a test calls setTestWeChat; then sendReq answers
// as WeChat would, by starting the app's wxapi entry activity with the response in its extras.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static boolean installed;
    private static int respErrCode;

    /**
     * Test hook: says whether WeChat is installed and which errCode it answers every request with.
     */
    public static void setTestWeChat(boolean installed, int respErrCode) {
        WXAPIFactory.installed = installed;
        WXAPIFactory.respErrCode = respErrCode;
    }

    /** The errCode set by setTestWeChat, for the share stand-in's answers. */
    public static int testRespErrCode() {
        return respErrCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    /**
     * appId and checkSignature are ignored; the SDK uses them to register and check the app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    private static class WXApi implements IWXAPI {
        private static final String EXTRA_TYPE = "_wxapi_command_type";
        private static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
        private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
        private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";

        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public int getWXAppSupportAPI() {
            // 570425345: 支持支付的版本 (高于分享到朋友圈所需的 553779201)
            return installed ? 570425345 : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) {
                return false;
            }
            String entry = req.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERRCODE, respErrCode);
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == 5) {
                resp = new PayResp();
            } else if (type == 1) {
                SendAuth.Resp auth = new SendAuth.Resp();
                // sendReq never puts this extra, so the login code is always null here, unlike
                // WeChat, which returns one when login succeeds.
                auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -1);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
