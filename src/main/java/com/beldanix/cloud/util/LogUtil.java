package com.beldanix.cloud.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log for the debug and error levels the app writes.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
