/*
 * Drives blood-book editing with three network calls: uploading an image, loading the editable
 * pedigree grid and saving an edited grid back. Each call shows a loading dialog in onStart and
 * closes it on every outcome. Results reach BloodbookEditView only when isAttach() holds. The grid
 * is a list of lists of BloodBookResponse.Data.Self. getBloodbookEdit loads that type and
 * updateBloodBook sends the same type, and kind is passed through unchanged in both.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.view.BloodbookEditView;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BloodbookEditPresenter extends BasePresenter<BloodbookEditView> {
    /**
     * A null url returns before any dialog is shown or request made. Only a successful upload
     * reaches the view, through uploadImageSuccess, while failed or erroring uploads just close
     * the dialog.
     */
    public void uploadImage(String url) {
        if (url == null) {
            return;
        }
        PigeonHouseRequest.uploadImage(url, new RequestListener<UploadResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, UploadResponse data) {
                dismissLoadingDialog();
                if (isAttach())
                    getBaseView().uploadImageSuccess(data);

            }

            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * map is not sent with the request. The callback holds it and hands it back unchanged with the
     * loaded grid in getBloodbookEditSuccess, so the caller's map travels with the result.
     */
    public void getBloodbookEdit(int pigeonId, int kind, Map<Integer, Integer> map) {
        Disposable disposable = PigeonSearchListRequest.getBloodbookEdit(pigeonId, kind,
                new RequestListener<List<List<BloodBookResponse.Data.Self>>>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, List<List<BloodBookResponse.Data.Self>> data) {
                        // The dialog is closed before the attach check, so it is dismissed even
                        // when isAttach() is false.
                        dismissLoadingDialog();
                        if (isAttach())
                            getBaseView().getBloodbookEditSuccess(data, map);

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        dismissLoadingDialog();
                        if (isAttach())
                            getBaseView().getDataFailed(message);
                    }

                    // onError, like onFailed, closes the dialog and reports to the view.
                    @Override
                    public void onError(ExceptionHandle e) {
                        dismissLoadingDialog();
                        if (isAttach())
                            getBaseView().getDataFailed(e.getMsg());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        addToRxLife(disposable);
    }

    /**
     * Sends the edited grid with its kind. On success the view receives the server's list of
     * strings through getUpdateBloodBookSuccess, and failures and errors both go to getDataFailed.
     */
    public void updateBloodBook(List<List<BloodBookResponse.Data.Self>> data, int kind) {
        Disposable disposable = PigeonSearchListRequest.updateBloodBook(data, kind, new RequestListener<List<String>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<String> data) {
                dismissLoadingDialog();
                if (isAttach())
                    getBaseView().getUpdateBloodBookSuccess(data);

            }

            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();
                if (isAttach())
                    getBaseView().getDataFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
                if (isAttach())
                    getBaseView().getDataFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);
    }
}
