package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;
import com.beldanix.cloud.http.WanCache;

/**
 * Opens the disk cache of the new-generation data.
 */
public class PigeonCacheInitTask extends InitTask {
    @Override
    public void init(Application application) {
        WanCache.getInstance().openDiskLruCache();
    }
}
