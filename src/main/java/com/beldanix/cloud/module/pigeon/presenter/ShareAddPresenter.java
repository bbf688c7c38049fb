/*
 * Handles receiving a shared pigeon pool: shareDetail fetches the share's details for display and
 * shareAccept accepts it, both keyed by the share id. Results go to the attached ShareAddView.
 * Errors and failures from either request are reported through getPigeonShareFailed. Only
 * shareAccept shows a loading dialog; shareDetail runs without one. Both requests are registered
 * with addToRxLife and guard each view call with isAttach.
 */
package com.beldanix.cloud.module.pigeon.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeon.model.PigeonAcceptResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonShareRequest;
import com.beldanix.cloud.module.pigeon.model.PigeonShareResponse;
import com.beldanix.cloud.module.pigeon.view.ShareAddView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 共享鸽池接受信息
 */
public class ShareAddPresenter extends BasePresenter<ShareAddView> {


    /**
     * 获取鸽池详情
     * @param shareId
     */
    public void shareDetail(String shareId) {
        // Detail loading shows no dialog; success hands the PigeonShareResponse to
        // getPigeonShareSuccess.
        addToRxLife(PigeonShareRequest.shareDetail(shareId, new RequestListener<PigeonShareResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PigeonShareResponse data) {
                if (isAttach()) {
                    getBaseView().getPigeonShareSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                if (isAttach()) {
                    getBaseView().getPigeonShareFailed(error.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().getPigeonShareFailed(errorMsg);
                }
            }
        }));
    }


    /**
     * 接受共享鸽池接口
     * @param shareId
     */
    public void shareAccept(String shareId) {
        // Acceptance returns a PigeonAcceptResponse, delivered through getPigeonAcceptSuccess,
        // while its errors share getPigeonShareFailed with shareDetail.
        addToRxLife(PigeonShareRequest.shareAccept(shareId, new RequestListener<PigeonAcceptResponse>() {


            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, PigeonAcceptResponse data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getPigeonAcceptSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getPigeonShareFailed(error.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // dismissLoadingDialog is called here as well as in the success, error and failure
                // callbacks.
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getPigeonShareFailed(errorMsg);
                }
            }
        }));
    }
}
