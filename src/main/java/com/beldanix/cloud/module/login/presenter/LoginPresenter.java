/*
 * Handles three ways to sign in (password, SMS code and WeChat) plus the code request that the SMS
 * path needs. Each sign-in takes two steps. First a request returns a token, which is stored
 * through UserUtils. Then getUserInfo loads the profile and reports the result with loginSuccess
 * or loginFailed. Requests go through addToRxLife so they end with the presenter, and most view
 * calls are guarded by isAttach.
 */
package com.beldanix.cloud.module.login.presenter;

import android.text.TextUtils;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.coder.MD5Coder;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.login.model.LoginBean;
import com.beldanix.cloud.module.login.model.LoginRequest;
import com.beldanix.cloud.module.login.model.VerifyCodeResponse;
import com.beldanix.cloud.module.login.view.LoginView;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(String identity, String password) {
        // Only the MD5Coder digest of the password is sent.
        addToRxLife(LoginRequest.login( identity, MD5Coder.encode(password), new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, LoginBean response) {
                // The token is stored before getUserInfo starts, so the profile request is made
                // after login state is set. The dialog stays up here and is closed by onFinish.
                UserUtils.getInstance().setLoginState(response.accessToken);
                getUserInfo();
            }

            @Override
            public void onFailed(int code, String message) {
                // A rejected login clears stored state before the view hears of it; onError below
                // does not log out.
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().loginFailed(code, message);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().loginFailed(e.getCode(), e.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                // onSuccess leaves the dialog open, so on the success path this call is what
                // closes it.
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Same token-then-profile sequence as login, with the SMS code as the credential instead of a
     * password.
     */
    public void verifyLogin(String identity, String code) {
        addToRxLife(LoginRequest.verifyLogin( identity, code, new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, LoginBean response) {
                UserUtils.getInstance().setLoginState(response.accessToken);
                getUserInfo();
            }

            @Override
            public void onFailed(int code, String message) {
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().loginFailed(code, message);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                LogUtils.d("onError", "error");
                if (isAttach()) {
                    getBaseView().loginFailed(e.getCode(), e.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * vcode is the WeChat-side code; the listener captures it so it can be handed on if binding is
     * needed.
     */
    public void weChatLogin(String vcode) {
        addToRxLife(LoginRequest.weChatLogin( vcode, new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, LoginBean response) {
                // No token means the WeChat account has no phone bound yet
                if (response == null || TextUtils.isEmpty(response.accessToken)) {
                    // The same vcode is passed to the view, and no token is stored on this branch.
                    // The null check comes first, so accessToken is not read from a null response.
                    getBaseView().bingdingPhone(vcode);
                } else {
                    UserUtils.getInstance().setLoginState(response.accessToken);
                    getUserInfo();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().loginFailed(code, message);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().loginFailed(e.getCode(), e.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Final step of every sign-in: stores the profile, posts UserInfoUpdateEvent for other
     * screens, then tells the view. The event is posted even if the view has detached, and
     * loginSuccess always gets 0.
     */
    public void getUserInfo() {
        addToRxLife(MineRequest.getUserInfo( new RequestListener<UserInfoBean>() {

            @Override
            public void onSuccess(int code, UserInfoBean response) {
                UserUtils.getInstance().setLoginEntity(response);
                new UserInfoUpdateEvent().post();
                if (isAttach()) {
                    getBaseView().loginSuccess(0);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().loginFailed(code, error);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(ExceptionHandle e) {
                LogUtils.d("onError", "error");
                // Only a transport error logs out here. An onFailed reply leaves the token from
                // the first step in place, and the view is told of the failure either way.
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().loginFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
            }
        }));
    }

    /**
     * Used before an SMS login. Success forwards the registration flag with 0 as the code, while
     * both kinds of failure go to loginFailed rather than a code-specific callback.
     */
    public void getVerifyCode(String mobile) {
        addToRxLife(LoginRequest.getVerifyCode( mobile, new RequestListener<VerifyCodeResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, VerifyCodeResponse response) {
                if (isAttach()) {
                    getBaseView().getVerifySuccess(0, response.registration);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String message) {
                // A rejected code request also clears the login state.
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().loginFailed(code, message);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().loginFailed(e.getCode(), e.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
