/*
 * Sends a create-share request for the chosen pigeon ids and reports the result to the attached
 * view. onStart shows a loading dialog, and each outcome handler closes it before it forwards the
 * reply text or the error message. onFinish closes the dialog once more. The view is called only
 * while isAttach() holds, so a reply that arrives after the screen has detached is dropped.
 */
package com.beldanix.cloud.module.share.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.share.model.PigeonShareTaskRequest;
import com.beldanix.cloud.module.share.view.PigeonCreateShareView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonCreateSharePresenter extends BasePresenter<PigeonCreateShareView> {

    public void shareCreate(List<Integer> pigeons) {
        addToRxLife(PigeonShareTaskRequest.shareCreate(pigeons, new RequestListener<String>() {

            @Override
            public void onSuccess(int code, String reponse) {
                // The dialog is closed before the attach check, so it is dismissed even when no
                // view is left to notify.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getCreateSuccess(reponse);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    // A server-side failure and an exception (below) reach the same view method,
                    // so the view sees one String-based failure path.
                    getBaseView().getCreateFailed(error);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                // On error the dialog closes and the view is told of the failure.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getCreateFailed(error.getMsg());
                }
            }

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                // This is a second close after the outcome handler. It is the only close if a
                // request ends without reaching any of them.
                dismissLoadingDialog();
            }
        }));
    }
}
