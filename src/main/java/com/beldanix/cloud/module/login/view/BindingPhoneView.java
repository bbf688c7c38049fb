/*
 * Declares the callbacks of the phone-binding screen: the code request, the WeChat binding and the
 * login each report success or failure with a status code.
 */
package com.beldanix.cloud.module.login.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;

/**
 * Callbacks of BindingPhonePresenter: code request, phone binding, then the profile load.
 */
public interface BindingPhoneView extends BaseView {

    void getVerifySuccess(int code, boolean isRegistered);

    void getVerifyFailed(int code, String message);

    void bindingWechatSuccess(BindingWechatResponse response);

    void bindingWechatFailed(int code, String message);

    /**
     * Unlike ForgetPasswordView, a successful login here carries only the code and no profile.
     */
    void loginSuccess(int code);

    void loginFailed(int code, String message);
}
