/*
 * Holds one Handler bound to the main looper and created at class load, so post and postDelayed
 * run work on the main thread from any thread.
 */
package com.beldanix.cloud.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {
    private static final Handler mainHandle = new Handler(Looper.getMainLooper());

    public static Handler getMainHandle() {
        return mainHandle;
    }

    public static void post(Runnable runnable) {
        mainHandle.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandle.postDelayed(runnable, delayMillis);
    }
}
