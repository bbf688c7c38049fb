/*
 * Presenter for the web dialog view that creates a new ReadLaterExecutor each time a view is
 * attached.
 */
package com.beldanix.cloud.module.home.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.db.executor.ReadLaterExecutor;
import com.beldanix.cloud.module.home.view.WebDialogView;

/**
 * web弹窗
 */
public class WebDialogPresenter extends BasePresenter<WebDialogView> {
    private ReadLaterExecutor mReadLaterExecutor = null;

    @Override
    public void attach(WebDialogView baseView) {
        super.attach(baseView);
        mReadLaterExecutor = new ReadLaterExecutor();
    }
}
