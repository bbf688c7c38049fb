/*
 * Runs the OCR screen's two network steps. uploadImage sends a local file through
 * PigeonHouseRequest and passes the UploadResponse to the view. scanso submits an image URL and
 * hash for recognition and delivers a list of lists of OcrComitResponse. Each step shows a loading
 * dialog on start and dismisses it on every outcome. Only scanso's Disposable is registered with
 * addToRxLife; uploadImage's return value is not kept.
 */
package com.beldanix.cloud.module.ocr.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrRequest;
import com.beldanix.cloud.module.ocr.view.OcrView;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class OcrPresenter extends BasePresenter<OcrView> {
    /**
     * 上传图片
     */
    public void uploadImage(final String path) {
        // A null path returns at once, with no dialog and no callback.
        if (path == null) return;

        PigeonHouseRequest.uploadImage(path, new RequestListener<UploadResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, UploadResponse responses) {
                dismissLoadingDialog();
                if (isAttach()) {
                    // The upload result reaches the view only if it is still attached.
                    getBaseView().uploadImageSuccess(responses);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Upload failure and error only close the dialog; the view receives no callback
                // for them.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The presenter does not chain this call to uploadImage, so scanso runs only when the view
     * invokes it with a URL and hash.
     */
    public void scanso( String ImgUrl, String imgHash, boolean isWrap) {

        addToRxLife(OcrRequest.scanso(ImgUrl, imgHash,isWrap, new RequestListener<List<List<OcrComitResponse>>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, List<List<OcrComitResponse>> responses) {
                dismissLoadingDialog();
                // Results reach commitSuccess only while the view is attached.
                if(isAttach()){
                    getBaseView().commitSuccess(responses);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();
                if(isAttach()){
                    getBaseView().commitFailed(message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // On error, as in onFailed, the dialog closes and the view gets commitFailed.
                dismissLoadingDialog();
                if(isAttach()){
                    getBaseView().commitFailed(e.getMsg());
                }
            }
        }));
    }
}
