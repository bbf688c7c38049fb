/*
 * Backs the shed management list. It fetches a page of sheds and deletes a shed by id, passing
 * each request's Disposable to addToRxLife. Outcomes go to ShedManagementView only while isAttach
 * is true. Both methods route server failures and transport errors to the same failed callback.
 */
package com.beldanix.cloud.module.shed.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.module.shed.model.ShedRequest;
import com.beldanix.cloud.module.shed.view.ShedManagementView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ShedManagementPresenter extends BasePresenter<ShedManagementView> {

    /**
     * Always passes coachId 0, so the list is never filtered by coach and an empty filters map is
     * sent.
     */
    public void getShedList(int page, String query) {
        addToRxLife(ShedRequest.getShedList(page, query, 0, new RequestListener<ShedListResponse>() {
            @Override
            public void onSuccess(int code, ShedListResponse response) {
                if (isAttach()) {
                    // The whole response goes to the view, page and total included, so paging
                    // decisions stay with the view.
                    getBaseView().getShedListSuccess(response);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    getBaseView().getShedListFailed(handle.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getShedListFailed(message);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Deletes a single shed. The view is only told success or failure and gets no refreshed list,
     * so reloading is up to the view.
     */
    public void deleteShed(int id) {
        addToRxLife(ShedRequest.deleteShed(id, new RequestListener<String>() {
            @Override
            public void onSuccess(int code, String message) {
                if (isAttach()) {
                    getBaseView().deleteShedSuccess(message);
                }
            }

            // As with the list call, a transport error is also shown to the view, using
            // handle.getMsg().
            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    getBaseView().deleteShedFailed(handle.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // The server's failure code is dropped, and only its message reaches the view.
                if (isAttach()) {
                    getBaseView().deleteShedFailed(message);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
