/*
 * Holds one Handler bound to the main looper, created when the class loads. The post methods queue
 * work on it from any thread, and getMainHandle exposes the same handler, for example to remove
 * queued callbacks.
 */
package com.beldanix.basic.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main thread.
 */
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
