/*
 * Drives the phone-binding screen for WeChat login: it requests an SMS code, submits the bind with
 * that code and fetches the user profile. Each request is registered with addToRxLife, so it
 * belongs to the presenter's lifetime. View callbacks run only while isAttach holds, because a
 * reply can arrive after the screen is gone. The first two requests show a loading dialog on start
 * and dismiss it in every result callback; getUserInfo shows none.
 */
package com.beldanix.cloud.module.login.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;
import com.beldanix.cloud.module.login.model.LoginRequest;
import com.beldanix.cloud.module.login.model.VerifyCodeResponse;
import com.beldanix.cloud.module.login.view.BindingPhoneView;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BindingPhonePresenter extends BasePresenter<BindingPhoneView> {

    /**
     * The view receives 0 as the code rather than the server's, along with the registration flag.
     * A failed reply clears login state through logout, while a transport error does not.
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
                // dismissLoadingDialog is called outside the attach check, after the view has been
                // told.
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

    /**
     * On success the whole response goes to the view; this method stores no token itself.
     */
    public void bindingWechat(String source, String identity, String code) {
        addToRxLife(LoginRequest.bindingWechat( source, identity, code, new RequestListener<BindingWechatResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, BindingWechatResponse response) {
                if (isAttach()) {
                    getBaseView().bindingWechatSuccess(response);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String message) {
                UserUtils.getInstance().logout();
                if (isAttach()) {
                    getBaseView().bindingWechatFailed(code, message);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().bindingWechatFailed(e.getCode(), e.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * Saves the profile and posts UserInfoUpdateEvent before the attach check, so other listeners
     * learn of it even if this screen has closed. Here onError logs out while onFailed does not,
     * the reverse of the two methods above.
     */
    public void getUserInfo() {
        addToRxLife(MineRequest.getUserInfo( new RequestListener<UserInfoBean>() {

            @Override
            public void onSuccess(int code, UserInfoBean response) {
                UserUtils.getInstance().setLoginEntity(response);
                new UserInfoUpdateEvent().post();
                if (isAttach()) {
                    // Reports 0, not the server code.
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
