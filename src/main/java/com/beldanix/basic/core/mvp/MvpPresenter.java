package com.beldanix.basic.core.mvp;

/**
 * Presenter side of the MVP pair: holds the attached view between attach and detach.
 */
public class MvpPresenter<V extends MvpView> {

    private V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    /**
     * Null once the view has detached; check isAttach() before calling it from async callbacks.
     */
    public V getBaseView() {
        return mView;
    }

    public boolean isAttach() {
        return mView != null;
    }
}
