/*
 * Submits an edited OCR tree through OcrRequest.ocrCreate and reports the outcome to an
 * OcrCreateView. The request's Disposable is passed to addToRxLife. A loading dialog opens on
 * start, and each of success, failure and error closes it before calling back.
 */
package com.beldanix.cloud.module.ocr.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrRequest;
import com.beldanix.cloud.module.ocr.view.OcrCreateView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class OcrCreatePresenter extends BasePresenter<OcrCreateView> {
    public void ocrCreate(List<List<OcrComitResponse>> param) {
        addToRxLife(OcrRequest.ocrCreate( param, new RequestListener<List<String>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, List<String> responses) {
                dismissLoadingDialog();
                // The view is called only while it is still attached, so a result that arrives
                // after detach is dropped. The dialog is dismissed either way.
                if(isAttach()){
                    getBaseView().getCreateSuccess(responses);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();
                if(isAttach()){
                    getBaseView().getCreateFailed(message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // On error, as in onFailed, the dialog is closed and the view told.
                dismissLoadingDialog();
                if(isAttach()){
                    getBaseView().getCreateFailed(e.getMsg());
                }
            }
        }));
    }
}
