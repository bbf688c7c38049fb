/*
 * Requests one pigeon's fitness data and passes it, or the failure message, to FitNesslView. The
 * call runs without a loading dialog, and its Disposable is registered with addToRxLife.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.search.model.PigeonDetailFitNess;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.view.FitNesslView;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FitNessPresenter extends BasePresenter<FitNesslView> {

    /**
     * Calls getSearchPigeonFitNess with pigeonId, and the resulting PigeonDetailFitNess reaches
     * the view through getPigeonistSuccess.
     */
    public void getBloodInherit(int pigeonId){
        Disposable disposable = PigeonSearchListRequest.getSearchPigeonFitNess(pigeonId, new RequestListener<PigeonDetailFitNess>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PigeonDetailFitNess data) {
                if(isAttach())
                    getBaseView().getPigeonistSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Server failures pass their message unchanged to getPigeonListFailed, and the
                // numeric code is dropped.
                if(isAttach())
                    getBaseView().getPigeonListFailed(message);
            }

            // Errors reach the view through getPigeonListFailed too.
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
