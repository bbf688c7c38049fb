package com.beldanix.cloud.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Common set-up of list adapters: load-more starts off and is switched on by the screen once
 * the first page has arrived.
 */
public class RvConfigUtils {

    public static void init(BaseQuickAdapter<?, ?> adapter) {
        adapter.setEnableLoadMore(false);
    }
}
