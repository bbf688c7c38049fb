package com.beldanix.cloud.common;

import android.content.Context;

import com.beldanix.basic.core.utils.Utils;
import com.beldanix.cloud.KaierApplication;

/**
 * Application of the new generation. It extends the old generation's KaierApplication so that
 * the screens of both generations find their application set up. The SDKs are started later by
 * the init tasks of module.welcome.WelcomeActivity, after the user has agreed.
 */
public class KaierApp extends KaierApplication {

    private static KaierApp sApp;

    public static KaierApp getApp() {
        return sApp;
    }

    public static Context getAppContext() {
        return sApp;
    }

    @Override
    public void onCreate() {
        sApp = this;
        Utils.init(this);
        super.onCreate();
    }
}
