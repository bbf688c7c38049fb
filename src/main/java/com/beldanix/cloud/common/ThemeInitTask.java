package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;

/**
 * Nothing to set up: the app has one theme, given in the manifest.
 */
public class ThemeInitTask extends InitTask {
    @Override
    public void init(Application application) {
    }
}
