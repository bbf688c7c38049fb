/*
 * Presenter for changing the account password or mobile number, both gated by a verification code.
 * getVerifyCode asks LoginRequest to send a code to a phone and passes the response's registration
 * field to the view. resetPassword and updatePhone then send that code with the new value through
 * MineRequest. Both changes report to the same resetProfileSuccess and resetProfileFailed
 * callbacks, so the view has to remember which change it started.
 */
package com.beldanix.cloud.module.mine.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.utils.coder.MD5Coder;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.login.model.LoginRequest;
import com.beldanix.cloud.module.login.model.VerifyCodeResponse;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.view.ChangeProfileView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ChangeProfilePresenter extends BasePresenter<ChangeProfileView> {

    /**
     * 验证码
     */
    public void getVerifyCode(String phone) {
        // The subscription is tied to the presenter lifecycle. View callbacks are skipped once the
        // view detaches, but the dialog is still dismissed.
        addToRxLife(LoginRequest.getVerifyCode(phone,
                new RequestListener<VerifyCodeResponse>() {


                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, VerifyCodeResponse verifyCodeResponse) {
                        if (isAttach()) {
                            // The server's code is replaced by 0, so on success the view always
                            // receives 0 and only the registration field of the response.
                            getBaseView().getVerifySuccess(0, verifyCodeResponse.registration);
                        }
                        dismissLoadingDialog();
                    }

                    // Transport errors and server failures reach the view through the same
                    // getVerifyFailed callback, with either the exception's or the server's code
                    // and message.
                    @Override
                    public void onError(ExceptionHandle throwable) {
                        if (isAttach()) {
                            getBaseView().getVerifyFailed(throwable.getCode(), throwable.getMsg());
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().getVerifyFailed(code, msg);
                        }

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    public void resetPassword(long id, String code, String password) {
        // The password is MD5-hashed with MD5Coder before sending, so this path never passes the
        // plain text to MineRequest.
        addToRxLife(MineRequest.updatePassword(id, code, MD5Coder.encode(password), new RequestListener<String>() {


            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int rescode, String message) {
                if (isAttach()) {
                    getBaseView().resetProfileSuccess(rescode);
                }
                dismissLoadingDialog();

            }

            @Override
            public void onError(ExceptionHandle throwable) {
                if (isAttach()) {
                    getBaseView().resetProfileFailed(throwable.getCode(), throwable.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().resetProfileFailed(code, msg);
                }

                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed again here, after the success or failure callback has
                // already dismissed it.
                dismissLoadingDialog();
            }
        }));

    }

    /**
     * The parameter order differs from MineRequest.updatePhone, which takes the code before the
     * number; the call below swaps them back. This request is not registered with addToRxLife.
     */
    public void updatePhone(long id, String newMobile, String verifyCode) {
        MineRequest.updatePhone(id, verifyCode, newMobile, new RequestListener<String>() {


            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int rescode, String message) {
                if (isAttach()) {
                    // This uses the same callback as resetPassword, so the view cannot tell from
                    // it alone which change succeeded.
                    getBaseView().resetProfileSuccess(rescode);
                }
                dismissLoadingDialog();

            }

            @Override
            public void onError(ExceptionHandle throwable) {
                if (isAttach()) {
                    getBaseView().resetProfileFailed(throwable.getCode(), throwable.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().resetProfileFailed(code, msg);
                }
                dismissLoadingDialog();

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
