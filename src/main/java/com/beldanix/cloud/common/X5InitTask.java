package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;

/**
 * Nothing to set up: the app has no X5 web core and uses the system WebView.
 */
public class X5InitTask extends InitTask {
    @Override
    public void init(Application application) {
    }
}
