/*
 * Works like JsonLogger's context-free log: one fixed tag, and nothing is written unless the debug
 * flag is true.
 */
package com.evroren.waterman.v2.Uitls;

import android.util.Log;

import com.evroren.waterman.app.MyAppConfig;

/**
 * 调试日志，只在 MyAppConfig.DEBUG 时输出。
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String msg) {
        if (MyAppConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
