// Stand-in for blankj utilcode 1.x's com.blankj.utilcode.utils.ScreenUtils.getScreenWidth.
package com.blankj.utilcode.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
