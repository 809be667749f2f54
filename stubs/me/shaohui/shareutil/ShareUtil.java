// Stand-in for shareutil's me.shaohui.shareutil.ShareUtil. No share client (WeChat 3/4, QQ, Weibo) is
// installed here: isInstalled answers false and every share reports failure to its listener.
package me.shaohui.shareutil;

import android.content.Context;
import android.graphics.Bitmap;

public class ShareUtil {

    public static boolean isInstalled(int platform, Context context) {
        return false;
    }

    public static void shareImage(Context context, int platform, Bitmap bitmap, me.shaohui.shareutil.share.c listener) {
        listener.a(new Exception("share client not installed: " + platform));
    }
}
