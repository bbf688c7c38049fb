/*
 * Serves a PairRecordView with one pair record's detail, its egg list and its ring list, each
 * keyed by recordId, and also updates the record and deletes single egg or ring entries. Every
 * operation passes an anonymous RequestListener to a PairRequest call and registers it with
 * addToRxLife. Only the update and the two list loads show the loading dialog, which opens in
 * onStart and is closed from every later callback. The detail load and the deletions run without a
 * dialog. Each view callback is guarded by isAttach(), but the dialog is closed regardless of that
 * guard.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.EggResponse;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.model.RingResponse;
import com.beldanix.cloud.module.pair.view.PairRecordView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PairRecordPresenter extends BasePresenter<PairRecordView> {

    //获取配对详情
    public void getRecordDetail(int recordId) {
        // Loading the detail shows no dialog. Exceptions are reported to the view through
        // recordDetailFailed, like onFailed.
        addToRxLife(PairRequest.getRecordDetail(recordId, new RequestListener<PairRecordDetailResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PairRecordDetailResponse data) {
                if (isAttach()) {
                    getBaseView().recordDetailSuccess(data);
                }
            }

            // Only the message text reaches the view, because the numeric code is discarded.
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

            @Override
            public void onFinish() {

            }
        }));
    }

    //更新配对
    public void updateRecord(PairRecordDetailResponse data) {
        // Uses the same PairRequest.updateRecord call and the same
        // updateRecordSuccess/updateRecordFailed pair as the other presenters in this package.
        // Inside the listener, data is the String reply and shadows the submitted record.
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
                // Dismissal comes after the view call, so the view is notified before the dialog
                // closes. Dismissal also runs when isAttach() is false.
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
                // If onFinish also fires after an outcome callback, dismissLoadingDialog runs a
                // second time for the same request.
                dismissLoadingDialog();
            }
        }));
    }

    //获取下蛋记录列表
    public void getEggRecordList(int recordId) {
        // The egg list opens the loading dialog on start and closes it from success, failure,
        // error and finish. An exception is reported through eggRecordListFailed.
        addToRxLife(PairRequest.getEggRecordList(recordId, new RequestListener<EggResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // data is the whole EggResponse, and any unpacking of its entries is left to
            // eggRecordListSuccess.
            @Override
            public void onSuccess(int code, EggResponse data) {
                if (isAttach()) {
                    getBaseView().eggRecordListSuccess(data);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().eggRecordListFailed(error);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().eggRecordListFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //获取套环记录列表
    public void getRingRecordList(int recordId) {
        // The ring list works like the egg list. The dialog is shown around the request, recordId
        // is passed through unchanged, and the result or message goes to ringRecordListSuccess or
        // ringRecordListFailed.
        addToRxLife(PairRequest.getRingRecordList(recordId, new RequestListener<RingResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, RingResponse data) {
                if (isAttach()) {
                    getBaseView().ringRecordListSuccess(data);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().ringRecordListFailed(error);
                }
                dismissLoadingDialog();
            }

            // As in the other list handlers, an exception's message travels through the same
            // failed callback as a server failure.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().ringRecordListFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //删除下蛋记录
    public void deleteEggRecord(int id) {
        // Deletions run without a dialog. An exception is reported to the view through
        // deleteEggFailed.
        addToRxLife(PairRequest.deleteEggRecord(id, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            // The server's String reply goes straight to deleteEggSuccess. No list reload is
            // started here, so refreshing the egg list is up to the view.
            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().deleteEggSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().deleteEggFailed(error);
                }
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().deleteEggFailed(he.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    //删除套环记录
    public void deleteRingRecord(int id) {
        // Follows the same no-dialog pattern as deleteEggRecord, reporting through
        // deleteRingSuccess and deleteRingFailed.
        addToRxLife(PairRequest.deleteRingRecord(id, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().deleteRingSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().deleteRingFailed(error);
                }
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().deleteRingFailed(he.getMsg());
                }
            }

            // Left empty because deletions show no dialog.
            @Override
            public void onFinish() {

            }
        }));
    }
}
