/*
 * Creates and updates pair records and loads one record's detail for a PairCreateView, each
 * through a PairRequest call registered with addToRxLife. The two writes wrap the request in the
 * loading dialog. It opens in onStart and is closed from onSuccess, onFailed, onError and
 * onFinish, so it closes whichever of these the listener receives. The detail load shows no dialog
 * and only forwards results. Every view callback is guarded by isAttach(), so a result that
 * arrives after the view detaches is dropped, while dialog dismissal still happens.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.view.PairCreateView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PairCreatePresenter extends BasePresenter<PairCreateView> {

    //录入配对
    public void createRecord(PairRecordDetailResponse data) {
        addToRxLife(PairRequest.createRecord(data, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // Here the String data is the server reply and shadows the submitted record. The
            // numeric code is not passed on.
            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().createPairSuccess(data);
                }
                dismissLoadingDialog();
            }

            // Only the error text reaches the view, because the code is discarded. The view
            // therefore sees a server failure as a message alone.
            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().createPairFailed(error);
                }
                dismissLoadingDialog();
            }

            // An exception is reported as a failure and closes the dialog.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().createPairFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //更新配对
    public void updateRecord(PairRecordDetailResponse data) {
        // Uses the same dialog and callback pattern as createRecord, but calls
        // PairRequest.updateRecord and reports through updateRecordSuccess and updateRecordFailed.
        addToRxLife(PairRequest.updateRecord(data, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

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
                dismissLoadingDialog();
            }
        }));
    }

    //获取配对详情
    public void getRecordDetail(int recordId) {
        // Loading the detail shows no dialog. Both onFailed and onError lead to
        // recordDetailFailed.
        addToRxLife(PairRequest.getRecordDetail(recordId, new RequestListener<PairRecordDetailResponse>() {
            @Override
            public void onStart() {

            }

            // The parsed PairRecordDetailResponse goes to the view unchanged, and the code
            // argument is ignored.
            @Override
            public void onSuccess(int code, PairRecordDetailResponse data) {
                if (isAttach()) {
                    getBaseView().recordDetailSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().recordDetailFailed(error);
                }
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().recordDetailFailed(he.getMsg());
                }
            }

            // Left empty because no dialog was opened for this request.
            @Override
            public void onFinish() {

            }
        }));
    }
}
