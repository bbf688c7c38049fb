/*
 * Loads a paged, filtered list of breeding pair records and deletes single records for a PairView.
 * Both methods pass an anonymous RequestListener to PairRequest and register the result with
 * addToRxLife. Neither shows a loading dialog, and onStart and onFinish are empty. Each outcome
 * goes to the view only while isAttach() is true, and failures and exceptions share one failed
 * callback.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.model.PairResponse;
import com.beldanix.cloud.module.pair.view.PairView;

import java.util.Map;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PairPresenter extends BasePresenter<PairView> {

    //获取配对记录列表
    public void getBreedRecordList(int page, int per_page, String name, String create_at, Map searchParamsItem) {
        // page, per_page, name, create_at and the raw Map searchParamsItem are forwarded
        // unchanged. This method applies no defaults and no checks.
        addToRxLife(PairRequest.getBreedRecordList(page, per_page, name, create_at, searchParamsItem, new RequestListener<PairResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PairResponse data) {
                if (isAttach()) {
                    getBaseView().getPairListSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getPairListFailed(error);
                }
            }

            // If the list fetch throws, the message is reported through getPairListFailed.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().getPairListFailed(he.getMsg());
                }
            }

            // No dialog was opened, so onFinish has nothing to close.
            @Override
            public void onFinish() {

            }
        }));
    }

    //删除配对记录
    public void deleteRecord(int id) {
        addToRxLife(PairRequest.deleteRecord(id, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            // The reply String is handed to deletePairSuccess as is, and the code argument is
            // dropped.
            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().deletePairSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().deletePairFailed(error);
                }
            }

            // Deletion, like the list fetch, sends exceptions to deletePairFailed using
            // he.getMsg(). The view therefore handles both onFailed and exception failures through
            // one callback.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().deletePairFailed(he.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
