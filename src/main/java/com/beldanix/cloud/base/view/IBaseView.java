/*
 * View contract for reporting an error message and for showing or hiding a loading indicator.
 */
package com.beldanix.cloud.base.view;

public interface IBaseView<T> {

    void onError(String message);


    void showLoading();

    void hideLoading();

}
