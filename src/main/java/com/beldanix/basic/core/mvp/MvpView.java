package com.beldanix.basic.core.mvp;

/**
 * View side of the MVP pair. Presenters drive the loading indicators through these calls; the
 * base activity and fragment implement them.
 */
public interface MvpView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showLoadingBar();

    void dismissLoadingBar();
}
