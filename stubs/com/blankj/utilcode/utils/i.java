// Stand-in for blankj utilcode 1.x's obfuscated com.blankj.utilcode.utils.i (ToastUtils): a = short, b = long toast.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.widget.Toast;

public class i {

    public static void a(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void b(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
