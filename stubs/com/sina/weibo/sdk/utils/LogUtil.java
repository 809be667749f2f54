// Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.LogUtil.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
