/*
 * Runs the password-reset flow: fetch an SMS code, reset the password with it, then log in with
 * the returned token and load the profile. resetPassword hashes the new password with MD5Coder
 * before sending it. Its success path chains into getUserInfo, which reports the final outcome
 * through loginSuccess or loginFailed. Requests are tied to the presenter through addToRxLife and
 * touch the view only while it is attached.
 */
package com.beldanix.cloud.module.login.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.coder.MD5Coder;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.login.model.LoginBean;
import com.beldanix.cloud.module.login.model.LoginRequest;
import com.beldanix.cloud.module.login.model.VerifyCodeResponse;
import com.beldanix.cloud.module.login.view.ForgetPasswordView;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    public void resetPassword(String identity, String code, String password) {
        // Only the MD5Coder digest of the password is sent.
        addToRxLife(LoginRequest.resetPassword( identity, code, MD5Coder.encode(password), new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, LoginBean response) {
                // The token is stored and the profile fetched only while the view is attached.
                // Otherwise the reset succeeds on the server but nothing is saved locally.
                if (isAttach()) {
                    UserUtils.getInstance().setLoginState(response.accessToken);
                    getUserInfo();
                }
                // Dismissed right away, because the chained getUserInfo call shows no dialog of
                // its own.
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String message) {
                // A server-side rejection clears any login state; a transport error in onError
                // leaves it untouched.
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().resetPasswordFailed(code, message);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().resetPasswordFailed(e.getCode(), e.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    public void getVerifyCode(String mobile) {
        addToRxLife(LoginRequest.getVerifyCode( mobile, new RequestListener<VerifyCodeResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, VerifyCodeResponse response) {
                if (isAttach()) {
                    // The view gets 0 in place of the server code, plus the registration flag.
                    getBaseView().getVerifySuccess(0, response.registration);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String message) {
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().getVerifyFailed(code, message);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().getVerifyFailed(e.getCode(), e.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    public void getUserInfo() {
        addToRxLife(MineRequest.getUserInfo( new RequestListener<UserInfoBean>() {

            @Override
            public void onSuccess(int code, UserInfoBean response) {
                // State is saved and the event posted before the attach check, so both happen even
                // if the screen has gone.
                UserUtils.getInstance().setLoginEntity(response);
                new UserInfoUpdateEvent().post();
                if (isAttach()) {
                    // Unlike the other presenters, this passes the server's code and the profile
                    // itself to the view.
                    getBaseView().loginSuccess(code, response);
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
                // Only a transport error logs the user out here; an onFailed reply keeps the token
                // stored by resetPassword.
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
}
