package com.beldanix.cloud.webview;

/**
 * Presenter的基类
 */
public interface BasePresenter {

}
