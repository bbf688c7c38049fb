/*
 * Runs a paged pigeon search for choosing pigeons to share and passes the result or the error text
 * to the view. An empty or null query is answered at once with a null result and no request is
 * sent, so the view must treat null as nothing to show. Results and failures are forwarded only
 * while the view is attached.
 */
package com.beldanix.cloud.module.share.presenter;

import android.text.TextUtils;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.share.model.PigeonShareTaskRequest;
import com.beldanix.cloud.module.share.view.PigeonSearchShareView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonSearchSharePresenter extends BasePresenter<PigeonSearchShareView> {

    public void getPigeonList(int page, String query) {
        // TextUtils.isEmpty covers both null and "". For example, query "" skips the network and
        // calls getPigeonistSuccess(null) right away.
        if (TextUtils.isEmpty(query)) {
            getBaseView().getPigeonistSuccess(null);
            return;
        }

        // page and query go through unchanged. The request layer adds the fixed page size of 50.
        addToRxLife(PigeonShareTaskRequest.getPigeonList(page, query, new RequestListener<PigeonSearchReponse>() {

            @Override
            public void onSuccess(int code, PigeonSearchReponse reponse) {
                if (isAttach()) {
                    getBaseView().getPigeonistSuccess(reponse);
                }

            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getPigeonListFailed(error);
                }

            }

            // Start and finish are not passed to the view, and searches show no loading
            // dialog.
            @Override
            public void onError(ExceptionHandle error) {
                if (isAttach()) {
                    // The ExceptionHandle is reduced to its message, so the view gets the same
                    // String form as a server failure.
                    getBaseView().getPigeonListFailed(error.getMsg());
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
