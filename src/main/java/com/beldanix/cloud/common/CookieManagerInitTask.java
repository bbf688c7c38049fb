package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;

/**
 * Nothing to set up: the new-generation requests authenticate with headers, not cookies.
 */
public class CookieManagerInitTask extends InitTask {
    @Override
    public void init(Application application) {
    }
}
