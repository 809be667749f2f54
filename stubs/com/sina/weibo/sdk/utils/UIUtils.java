// Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.UIUtils: showToast(...) shows a toast.
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
