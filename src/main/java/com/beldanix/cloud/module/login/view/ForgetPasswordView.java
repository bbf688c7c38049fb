package com.beldanix.cloud.module.login.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.mine.model.UserInfoBean;

/**
 * Callbacks of ForgetPasswordPresenter. A successful reset logs the user in, so it ends in
 * loginSuccess with the loaded profile.
 */
public interface ForgetPasswordView extends BaseView {

    void getVerifySuccess(int code, boolean isRegistered);

    void getVerifyFailed(int code, String message);

    void resetPasswordFailed(int code, String message);

    void loginSuccess(int code, UserInfoBean userInfo);

    void loginFailed(int code, String message);
}
