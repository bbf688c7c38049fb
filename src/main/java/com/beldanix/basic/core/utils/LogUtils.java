package com.beldanix.basic.core.utils;

import android.util.Log;

/**
 * Debug logging; the message is logged through String.valueOf, so any object (or null) is fine.
 */
public class LogUtils {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
