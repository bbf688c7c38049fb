/*
 * Presenter for the share management screen: it loads a page of shares, renews one share and
 * deletes one share, each through PigeonShareTaskRequest. Every request is registered with
 * addToRxLife. Replies reach PigeonShareView only while isAttach() is true. None of the three
 * requests shows a loading dialog.
 */
package com.beldanix.cloud.module.share.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.share.model.PigeonRenewResponse;
import com.beldanix.cloud.module.share.model.PigeonShareListResponse;
import com.beldanix.cloud.module.share.model.PigeonShareTaskRequest;
import com.beldanix.cloud.module.share.view.PigeonShareView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonSharePresenter extends BasePresenter<PigeonShareView> {

    /**
     * 获取分享列表
     */
    public void shareList(int page, String query) {
        // page and query are passed straight through, and the request layer fixes the page size at
        // 50. The view receives the whole response, including size, page and total, for its own
        // paging.
        addToRxLife(PigeonShareTaskRequest.shareList(page, query, new RequestListener<PigeonShareListResponse>() {

            @Override
            public void onSuccess(int code, PigeonShareListResponse reponse) {
                if (isAttach()) {
                    getBaseView().getShareTaskSuccess(reponse);
                }

            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    // onFailed carries the server's message text. onError below reduces its
                    // ExceptionHandle to getMsg(), so getShareTaskFailed always receives a String.
                    getBaseView().getShareTaskFailed(error);
                }

            }

            @Override
            public void onError(ExceptionHandle error) {
                if (isAttach()) {
                    getBaseView().getShareTaskFailed(error.getMsg());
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
     * 分享续期
     */
    public void shareRenew(int id) {
        // PigeonShareTaskRequest.shareRenew wraps the single id in a list. On success the view
        // receives the renewed id and its new expire_time and can update that entry.
        addToRxLife(PigeonShareTaskRequest.shareRenew(id, new RequestListener<PigeonRenewResponse>() {

            @Override
            public void onSuccess(int code, PigeonRenewResponse reponse) {
                if (isAttach()) {
                    getBaseView().getRenewSuccess(reponse);
                }
            }

            @Override
            public void onFailed(int code, String error) {

            }

            @Override
            public void onError(ExceptionHandle error) {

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
     * 删除分享
     */
    public void shareDelete(int id) {
        // The single id is wrapped in a list for the request. On success the view only receives
        // the raw reply string, and nothing here reloads the list.
        addToRxLife(PigeonShareTaskRequest.shareDelete(id, new RequestListener<String>() {

            @Override
            public void onSuccess(int code, String reponse) {
                if (isAttach()) {
                    getBaseView().deleteShareSuccess(reponse);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().deleteShareFailed(error);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                if (isAttach()) {
                    // As with listing, the exception case is turned into its message text for the
                    // same failure method.
                    getBaseView().deleteShareFailed(error.getMsg());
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
