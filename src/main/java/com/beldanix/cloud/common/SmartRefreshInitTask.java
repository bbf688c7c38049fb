/*
 * Registers global creators so that each SmartRefreshLayout gets a ClassicsHeader and a
 * ClassicsFooter by default.
 */
package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every SmartRefreshLayout gets the classic text header and footer.
 */
public class SmartRefreshInitTask extends InitTask {
    @Override
    public void init(Application application) {
        // These creators are static and are read when a layout is built, so this task must run
        // before the first layout is inflated.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
