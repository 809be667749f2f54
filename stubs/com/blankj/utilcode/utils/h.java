// Stand-in for blankj utilcode 1.x's obfuscated com.blankj.utilcode.utils.h (StringUtils.isEmpty).
package com.blankj.utilcode.utils;

public class h {

    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
