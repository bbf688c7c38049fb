package com.beldanix.cloud.common;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.beldanix.basic.core.utils.InitTask;

/**
 * The app has only day resources, so it always runs in day mode.
 */
public class NightModeInitTask extends InitTask {
    @Override
    public void init(Application application) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
