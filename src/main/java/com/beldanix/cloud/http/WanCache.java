package com.beldanix.cloud.http;

import com.beldanix.cloud.common.KaierApp;
import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Disk cache of the new-generation data, kept in the app cache folder "wan-cache". Clearing the
 * cache folder deletes it, so it is opened again afterwards.
 */
public class WanCache {

    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private static class Holder {
        private static final WanCache INSTANCE = new WanCache();
    }

    public static WanCache getInstance() {
        return Holder.INSTANCE;
    }

    private DiskLruCache mDiskLruCache = null;

    private WanCache() {
    }

    public synchronized void openDiskLruCache() {
        try {
            if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
                mDiskLruCache.close();
            }
            File dir = new File(KaierApp.getAppContext().getCacheDir(), "wan-cache");
            mDiskLruCache = DiskLruCache.open(dir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            mDiskLruCache = null;
        }
    }
}
