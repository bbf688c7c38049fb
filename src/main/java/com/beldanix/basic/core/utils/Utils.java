package com.beldanix.basic.core.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the core helpers (SPUtils, ToastMaker, ResUtils, ...).
 * init must run before any of them is used.
 */
public class Utils {

    private static Application sApp;

    public static void init(Application application) {
        sApp = application;
    }

    public static Context getAppContext() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
