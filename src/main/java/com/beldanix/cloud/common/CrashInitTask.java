package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;

import per.goweii.ponyo.crash.CrashInitializer;

/**
 * Installs the Ponyo crash handler, which logs an uncaught exception and passes it on.
 */
public class CrashInitTask extends InitTask {
    @Override
    public void init(Application application) {
        new CrashInitializer().initialize(application);
    }
}
