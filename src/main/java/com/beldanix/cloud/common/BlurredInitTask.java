package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;

/**
 * Nothing to set up: blurring is done per image by basic.core's BlurTransformation.
 */
public class BlurredInitTask extends InitTask {
    @Override
    public void init(Application application) {
    }
}
