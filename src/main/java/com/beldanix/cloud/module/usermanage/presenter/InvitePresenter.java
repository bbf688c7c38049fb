/*
 * Drives the invite screen with two requests: one fetches the invite code, the other refreshes it.
 * Both report to the same UserInviteView callbacks. Each shows the presenter's loading bar on
 * start and dismisses it in every result callback and again in onFinish. Failures pass the server
 * message and errors pass ExceptionHandle.getMsg() to getInviteCodeFailed.
 */
package com.beldanix.cloud.module.usermanage.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.usermanage.model.InviteCodeResponse;
import com.beldanix.cloud.module.usermanage.model.UserRequest;
import com.beldanix.cloud.module.usermanage.view.UserInviteView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class InvitePresenter extends BasePresenter<UserInviteView> {

    public void getInvitecode() {
        UserRequest.getInvitecode(new RequestListener<InviteCodeResponse>() {
            @Override
            public void onStart() {
                showLoadingBar();
            }

            @Override
            public void onSuccess(int code, InviteCodeResponse response) {
                // Dismissed before the isAttach check, so this runs even when the view is no
                // longer attached.
                dismissLoadingBar();
                if (isAttach()) {
                    getBaseView().getInviteCodeSuccess(response);
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                dismissLoadingBar();
                if (isAttach()) {
                    getBaseView().getInviteCodeFailed(errorMessage);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingBar();
                if (isAttach()) {
                    getBaseView().getInviteCodeFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingBar();
            }
        });
    }

    /**
     * Same flow as getInvitecode, against the refresh endpoint. The new code reaches the view
     * through getInviteCodeSuccess as well.
     */
    public void refreshInvitecode() {
        UserRequest.refreshInvitecode(new RequestListener<InviteCodeResponse>() {
            @Override
            public void onStart() {
                showLoadingBar();
            }

            @Override
            public void onSuccess(int code, InviteCodeResponse response) {
                dismissLoadingBar();
                if (isAttach()) {
                    getBaseView().getInviteCodeSuccess(response);
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                dismissLoadingBar();
                if (isAttach()) {
                    getBaseView().getInviteCodeFailed(errorMessage);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingBar();
                if (isAttach()) {
                    getBaseView().getInviteCodeFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingBar();
            }
        });
    }
}
