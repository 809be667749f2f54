// Stand-in for the Weibo SDK's obfuscated com.sina.weibo.sdk.utils.h (UIUtils): a(...) shows a toast.
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class h {

    public static void a(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
