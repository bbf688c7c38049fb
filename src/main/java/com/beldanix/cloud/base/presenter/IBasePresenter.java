/*
 * Presenter contract with a start callback, onCreate, and a matching teardown callback, onDestroy.
 */
package com.beldanix.cloud.base.presenter;

public interface IBasePresenter {

    void onCreate();

    void onDestroy();
}
