/*
 * Fetches a pigeon's pedigree and passes either the result or the failure text to
 * BindingPigeonView. getPedigree starts the request and hands its Disposable to addToRxLife, and
 * no loading dialog is shown.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.search.model.PedigreeResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.view.BindingPigeonView;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BindingPigeonPresenter extends BasePresenter<BindingPigeonView> {

    public void getPedigree(int pigeonId,String title){
        // pigeonId and title go unchanged to PigeonSearchListRequest.getPedigree, and onStart and
        // onFinish do nothing here.
        Disposable disposable = PigeonSearchListRequest.getPedigree(pigeonId,title,new RequestListener<PedigreeResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PedigreeResponse data) {
                if(isAttach())
                    getBaseView().getPedigreeSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Server failures and transport errors (through ExceptionHandle.getMsg) both end
                // in getDataFailed, so the view gets only a message and cannot tell the two apart.
                if(isAttach())
                    getBaseView().getDataFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                if(isAttach())
                    getBaseView().getDataFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);

    }

}
