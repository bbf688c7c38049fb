package com.beldanix.cloud.module.login.view;

import com.beldanix.basic.core.base.BaseView;

/**
 * Callbacks of LoginPresenter, shared by the password and the SMS-code login pages.
 */
public interface LoginView extends BaseView {

    void loginSuccess(int code);

    void loginFailed(int code, String message);

    /**
     * isRegistered is the server's registration flag for the number.
     */
    void getVerifySuccess(int code, boolean isRegistered);

    /**
     * A WeChat login returned no token: the WeChat code must be bound to a phone first.
     */
    void bingdingPhone(String wechatCode);
}
