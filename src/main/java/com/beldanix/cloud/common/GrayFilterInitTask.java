package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;

/**
 * Nothing to set up: the grey (mourning) display filter is never switched on in this app.
 */
public class GrayFilterInitTask extends InitTask {
    @Override
    public void init(Application application) {
    }
}
