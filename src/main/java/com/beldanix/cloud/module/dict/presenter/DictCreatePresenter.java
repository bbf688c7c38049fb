/*
 * Runs the create-dictionary request and reports its outcome to DictCreateView. The Disposable
 * from DictRequest.createDict is handed to addToRxLife, and every callback checks isAttach()
 * first, so results that arrive after the view has gone are dropped.
 */
package com.beldanix.cloud.module.dict.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.dict.model.DictRequest;
import com.beldanix.cloud.module.dict.view.DictCreateView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class DictCreatePresenter extends BasePresenter<DictCreateView> {

    /**
     * 新建数据字段
     * @param kind
     * @param name
     * @param description
     */
    public void createDict(String kind,String name,String description){
        addToRxLife(DictRequest.createDict(kind, name, description, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String s) {
                // The response code is ignored; the String payload goes to the view as is.
                if (isAttach()){
                    getBaseView().getDictCreateSuccess(s);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Server-side failures pass their own message, and onError below reuses this same
                // view method with the ExceptionHandle message.
                if (isAttach()){
                    getBaseView().getDictCreateFailed(msg);
                }
            }

            // Errors are reported to the view as a failure.
            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()){
                    getBaseView().getDictCreateFailed(handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
