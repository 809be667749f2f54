/*
 * The context overload tags each line with the caller's simple class name, so logs from different
 * screens can be filtered apart. showMessage is not gated by the debug flag, and because it
 * creates a Toast it needs a thread with a Looper, normally the main thread.
 */
package com.evroren.waterman.v2.Uitls;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evroren.waterman.app.MyAppConfig;

/**
 * 调试日志（只在 MyAppConfig.DEBUG 时输出），以及给用户看的提示。
 */
public class JsonLogger {
    private static final String TAG = "JsonLogger";

    public static void log(String msg) {
        if (MyAppConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void log(Context context, String msg) {
        if (MyAppConfig.DEBUG) {
            Log.d(context.getClass().getSimpleName(), msg);
        }
    }

    public static void showMessage(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
