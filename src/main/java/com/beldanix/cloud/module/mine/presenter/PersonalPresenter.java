/*
 * Presenter for the personal info screen. It edits the profile, uploads an image, binds or unbinds
 * WeChat, and silently refreshes the user. Each request except getUserInfo shows a loading dialog
 * in onStart and dismisses it in its success, error and failure callbacks. Failures of
 * updateProfile and uploadImage only close the dialog, while the WeChat calls forward code and
 * message to the view. getUserInfo shows nothing; it only refreshes UserUtils and posts
 * UserInfoUpdateEvent.
 */
package com.beldanix.cloud.module.mine.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.view.PersonalInfoView;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PersonalPresenter extends BasePresenter<PersonalInfoView> {

    /**
     * 修改用户资料
     */
    public void updateProfile(long id, String nickname, String username, String avatar) {
        // username may be null or empty, in which case MineRequest leaves it out; nickname and
        // avatar are sent as given. The request is not registered with addToRxLife.
        MineRequest.updateProfile(id, nickname, username, avatar, new RequestListener<String>() {


            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String message) {

                dismissLoadingDialog();
                if (isAttach()) {
                    // The view is told of success with no data, so it receives none of the
                    // server's reply.
                    getBaseView().updateSuccess();
                }
            }

            // Errors only close the dialog; the view is not told the update failed.
            @Override
            public void onError(ExceptionHandle throwable) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 上传图片
     */
    public void uploadImage(String imagePath) {

        // A null path returns before any request, so no dialog appears and the view gets no
        // callback. An empty string still goes to PigeonHouseRequest.
        if (imagePath == null) {
            return;
        }

        PigeonHouseRequest.uploadImage(imagePath,
                new RequestListener<UploadResponse>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, UploadResponse uploadResponse) {
                        dismissLoadingDialog();
                        if (isAttach()) {
                            // The whole UploadResponse is handed to the view unchanged.
                            getBaseView().uploadImageSuccess(uploadResponse);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle throwable) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 绑定微信
     *
     * @param code
     */
    public void bindingWechat(String code, String account) {

        // code is the WeChat authorization code, which MineRequest sends as source. This
        // subscription is tied to the presenter lifecycle through addToRxLife.
        addToRxLife(MineRequest.bindingWechat(code, account,
                new RequestListener<BindingWechatResponse>() {


                    @Override
                    public void onStart() {

                        showLoadingDialog();
                    }

                    // The int code parameter here shadows the method's WeChat code parameter, so
                    // inside this callback code means the response code.
                    @Override
                    public void onSuccess(int code, BindingWechatResponse bindingWechatResponse) {
                        if (isAttach()) {
                            getBaseView().bindingWechatSuccess(bindingWechatResponse);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle throwable) {
                        if (isAttach()) {
                            getBaseView().bindingWechatFailed(throwable.getCode(), throwable.getMsg());
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().bindingWechatFailed(code, msg);
                        }

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * 解除绑定微信
     */
    public void unbindWechat() {
        // On success the response string is passed to the view. Failures forward their code and
        // message, as in bindingWechat.
        addToRxLife(MineRequest.unbindWechat(
                new RequestListener<String>() {


                    @Override
                    public void onStart() {

                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, String s) {
                        if (isAttach()) {
                            getBaseView().unbindWechatSuccess(s);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle throwable) {
                        if (isAttach()) {
                            getBaseView().unbindWechatFailed(throwable.getCode(), throwable.getMsg());
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().unbindWechatFailed(code, msg);
                        }

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }


    /**
     * A background refresh with no dialog and no view callback. Errors are only logged and server
     * failures are ignored.
     */
    public void getUserInfo() {
        addToRxLife(MineRequest.getUserInfo(new RequestListener<UserInfoBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, UserInfoBean userInfoBean) {
                // UserUtils is replaced before UserInfoUpdateEvent is posted, so listeners that
                // read UserUtils on the event see the new profile.
                UserUtils.getInstance().setLoginEntity(userInfoBean);
                new UserInfoUpdateEvent().post();
            }

            @Override
            public void onError(ExceptionHandle throwable) {
                LogUtils.d("onError", "error");
            }

            @Override
            public void onFailed(int code, String msg) {


            }


            @Override
            public void onFinish() {

                // Logs once the request finishes.
                LogUtils.d("onFinish", "onFinish");
            }
        }));
    }
}
