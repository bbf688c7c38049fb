/*
 * Presenter for the about-me screen, which requests account deletion or cancels a pending one.
 * deleteUser and recoverUser each show a loading dialog and toast the server's message on any
 * outcome. On success each calls getUserInfo, which stores the new UserInfoBean in UserUtils and
 * posts a UserInfoUpdateEvent. Only then is the view notified, and only if it is still attached.
 */
package com.beldanix.cloud.module.mine.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.mine.model.AboutMeBean;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.view.AboutMeView;
import com.beldanix.cloud.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AboutMePresenter extends BasePresenter<AboutMeView> {

    private AboutMeBean mAboutMeBean = null;

    /**
     * 删除用户
     */
    public void deleteUser() {

        // The view is never called directly here. The user sees the outcome only through the toast
        // and, on success, through the refresh done by getUserInfo.
        MineRequest.delteUser(

                new RequestListener<String>() {

                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, String message) {
                        // The dialog is dismissed before getUserInfo runs, and getUserInfo opens
                        // its own loading dialog in onStart.
                        dismissLoadingDialog();
                        // The server's message is shown exactly as the backend returns it.
                        ToastMaker.showShort(message);
                        //更新用户信息
                        getUserInfo();

                    }

                    @Override
                    public void onError(ExceptionHandle throwable) {
                        dismissLoadingDialog();
                        ToastMaker.showShort(throwable.getMsg());
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                        dismissLoadingDialog();
                        ToastMaker.showShort(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * 取消删除用户
     */
    public void recoverUser() {

        // Works like deleteUser but against the recover endpoint. Success triggers the same
        // refresh, so the restored profile replaces the cached one.
        MineRequest.recoverUser(

                new RequestListener<String>() {

                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, String message) {
                        dismissLoadingDialog();
                        ToastMaker.showShort(message);
                        //用户信息重新拉取。
                        getUserInfo();

                    }

                    @Override
                    public void onError(ExceptionHandle throwable) {
                        dismissLoadingDialog();
                        ToastMaker.showShort(throwable.getMsg());
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                        dismissLoadingDialog();
                        ToastMaker.showShort(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Fetches the current user and ties the subscription to the presenter through addToRxLife. On
     * failure the dialog is only dismissed; no toast is shown and the view is not told.
     */
    public void getUserInfo() {
        addToRxLife(MineRequest.getUserInfo(new RequestListener<UserInfoBean>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, UserInfoBean userInfoBean) {
                dismissLoadingDialog();
                // UserUtils is updated before the event is posted, so subscribers that read
                // UserUtils on the event see the new data.
                UserUtils.getInstance().setLoginEntity(userInfoBean);
                new UserInfoUpdateEvent().post();
                // The global update and the event still happen after the view detaches; only the
                // view callback is skipped.
                if (isAttach()) {
                    getBaseView().getUserInfoSuccess(code, userInfoBean);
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
        }));
    }
}
