// Stand-in for shareutil's me.shaohui.shareutil.ShareUtil. Only WeChat (platforms 3 friends, 4 moments) can be
// installed, exactly when the WeChat stand-in (WXAPIFactory.setTestWeChat) says so; a share to it answers
// with that stand-in's errCode: 0 success, -2 cancel, any other failure. Any other share reports failure.
package me.shaohui.shareutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareUtil {

    public static boolean isInstalled(int platform, Context context) {
        return (platform == 3 || platform == 4) && WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static void shareImage(Context context, int platform, Bitmap bitmap, me.shaohui.shareutil.share.ShareListener listener) {
        // The bitmap is never sent; the library hands it to the share client.
        int errCode = WXAPIFactory.testRespErrCode();
        if (!isInstalled(platform, context)) {
            listener.shareFailure(new Exception("share client not installed: " + platform));
        } else if (errCode == 0) {
            listener.shareSuccess();
        } else if (errCode == -2) {
            listener.shareCancel();
        } else {
            listener.shareFailure(new Exception("WeChat errCode " + errCode));
        }
    }
}
