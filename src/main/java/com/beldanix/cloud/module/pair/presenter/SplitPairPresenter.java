/*
 * Updates a pair record for a SplitPairView. It uses the same PairRequest.updateRecord call and
 * the same updateRecordSuccess/updateRecordFailed callbacks as the record update in
 * PairCreatePresenter and PairRecordPresenter.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.view.SplitPairView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SplitPairPresenter extends BasePresenter<SplitPairView> {

    public void updateRecord(PairRecordDetailResponse data) {
        // Shows the loading dialog, and every later callback closes it. The view hears of success
        // or failure (exceptions included) only while isAttach() is true.
        addToRxLife(PairRequest.updateRecord(data, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // data is the server's String reply and shadows the submitted record. The code
            // argument is not forwarded.
            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().updateRecordSuccess(data);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().updateRecordFailed(error);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().updateRecordFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                // If onFinish also fires after an outcome callback, dismissLoadingDialog is called
                // a second time for this request.
                dismissLoadingDialog();
            }
        }));
    }
}
