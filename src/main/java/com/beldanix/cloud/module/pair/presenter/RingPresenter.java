/*
 * Creates and updates ring records through PairRequest and loads "area" options through
 * OptionsRequest for a RingView. The two writes open the loading dialog in onStart and close it
 * from every later callback, while the options load runs without a dialog. Each request is
 * registered with addToRxLife. Results or error messages reach the view only while isAttach() is
 * true, and a failure and an exception share one failed callback per operation.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.model.RingResponse;
import com.beldanix.cloud.module.pair.view.RingView;
import com.beldanix.cloud.module.pigeon.model.OptionsRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RingPresenter extends BasePresenter<RingView> {

    //添加套环记录
    public void createRing(RingResponse.DataBean data) {
        addToRxLife(PairRequest.createRing(data, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // Here data is the String reply and shadows the submitted DataBean. The numeric code
            // is dropped.
            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().createRingSuccess(data);
                }
                // Closing the dialog is outside the isAttach() guard, so it happens even when the
                // view is gone.
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().createRingFailed(error);
                }
                dismissLoadingDialog();
            }

            // An exception is reported as a failure and closes the dialog.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().createRingFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //修改套环记录
    public void updateRing(RingResponse.DataBean data) {
        // Mirrors createRing, but calls PairRequest.updateRing and reports through
        // updateRingSuccess and updateRingFailed.
        addToRxLife(PairRequest.updateRing(data, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().updateRingSuccess(data);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().updateRingFailed(error);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().updateRingFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                // If onFinish follows an outcome callback, the dialog is dismissed a second time
                // for the same request.
                dismissLoadingDialog();
            }
        }));
    }

    //获取基础配置列表
    public void getOptions() {
        // Requests only the "area" options, with fixed leading arguments 1 and "". No dialog is
        // shown. Failures and exceptions both reach the view through getOptionsListFailed.
        addToRxLife(OptionsRequest.getOptionList(1, "", new String[]{"area"}, new RequestListener<OptionsResponse>() {
            @Override
            public void onStart() {

            }

            // The full OptionsResponse is passed on, and any filtering of it is left to
            // getOptionsListSuccess.
            @Override
            public void onSuccess(int code, OptionsResponse data) {
                if (isAttach()) {
                    getBaseView().getOptionsListSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getOptionsListFailed(error);
                }
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().getOptionsListFailed(he.getMsg());
                }
            }

            // No dialog was opened, so there is nothing to close.
            @Override
            public void onFinish() {

            }
        }));
    }
}
