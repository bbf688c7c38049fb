package com.beldanix.basic.core.utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Small wrapper over a SmartRefreshLayout. pureScrollMode() turns refresh and load-more off and
 * leaves only the elastic over-scroll; setRefreshListener(listener) turns pull-to-refresh back on
 * and calls the listener on each pull (null turns it off again). success() ends a running
 * refresh.
 */
public class SmartRefreshUtils {

    private final SmartRefreshLayout mRefreshLayout;

    private SmartRefreshUtils(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    public static SmartRefreshUtils with(SmartRefreshLayout layout) {
        return new SmartRefreshUtils(layout);
    }

    public SmartRefreshUtils pureScrollMode() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        return this;
    }

    public SmartRefreshUtils setRefreshListener(RefreshListener listener) {
        if (listener == null) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setOnRefreshListener(null);
        } else {
            mRefreshLayout.setEnablePureScrollMode(false);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setOnRefreshListener(layout -> listener.onRefresh());
        }
        return this;
    }

    public void success() {
        mRefreshLayout.finishRefresh();
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
