// Stand-in for blankj utilcode 1.x's obfuscated com.blankj.utilcode.utils.g (ScreenUtils.getScreenWidth).
package com.blankj.utilcode.utils;

import android.content.Context;

public class g {

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
