/*
 * Serves the pigeon detail view with two independent requests: the detail record by dov_id and
 * title, and a paged log by dov_id and page. Neither shows a loading dialog. Both register their
 * Disposable with addToRxLife and guard each view call with isAttach(). Failures of either request
 * go to the same getPigeonListFailed callback, so the callback alone does not show which request
 * failed.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.view.PigeonDetailView;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonDetailPresenter extends BasePresenter<PigeonDetailView> {

    /**
     * The PigeonDetailResponse goes to getPigeonistSuccess, and title is passed to the request
     * unchanged.
     */
    public void getSearchDetail(int dov_id,String title){
        Disposable disposable = PigeonSearchListRequest.getSearchPigeonDetail(dov_id, title, new RequestListener<PigeonDetailResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PigeonDetailResponse data) {
                if(isAttach())
                    getBaseView().getPigeonistSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                if(isAttach())
                    getBaseView().getPigeonListFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                if(isAttach())
                    getBaseView().getPigeonListFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);
    }

    /**
     * page is forwarded as is and the presenter keeps no paging state, so the caller decides which
     * page to ask for next. Each page arrives as a PigeonDetailLog through getPigeonLogSuccess.
     */
    public void getSearchDetailLog(int dov_id,int page){
        Disposable disposable = PigeonSearchListRequest.getSearchPigeonDetailLog(dov_id, page, new RequestListener<PigeonDetailLog>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PigeonDetailLog data) {
                if(isAttach())
                    getBaseView().getPigeonLogSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Only the message is forwarded, and the numeric failure code never reaches the
                // view.
                if(isAttach())
                    getBaseView().getPigeonListFailed(message);
            }

            // Errors reach the failure callback too.
            @Override
            public void onError(ExceptionHandle e) {
                if(isAttach())
                    getBaseView().getPigeonListFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);

    }

}
