// Stand-in for xUtils 2.x com.lidroid.xutils.util.LogUtils: logs under the caller's class name when allowed.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static boolean allowWtf = true;

    public static void d(String content) {
        if (allowD) Log.d(tag(), content);
    }

    public static void i(String content) {
        if (allowI) Log.i(tag(), content);
    }

    public static void v(String content) {
        if (allowV) Log.v(tag(), content);
    }

    /**
     * The tag here is only the bare class name, whereas xUtils also adds the method name and line
     * number.
     */
    private static String tag() {
        String className = new Throwable().getStackTrace()[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
