package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;

/**
 * Nothing to set up: the app has no swipe-back library; screens close with the back key.
 */
public class SwipeBackInitTask extends InitTask {
    @Override
    public void init(Application application) {
    }
}
