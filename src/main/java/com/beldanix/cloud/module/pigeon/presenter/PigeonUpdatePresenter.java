/*
 * Backs the edit-pigeon screen by loading a pigeon's detail, loading option lists, uploading
 * images, saving changes and deleting the pigeon, each reporting to the attached PigeonUpateView.
 * Delete, detail, update and upload show a loading dialog on start and dismiss it on every
 * outcome, while the option loaders run silently. Option and update failures both go to
 * updatePigeonFailed; delete, detail and upload failures only close the dialog and tell the view
 * nothing. All requests are bound with addToRxLife, and every view call is guarded by isAttach, so
 * responses arriving after detach are ignored.
 */
package com.beldanix.cloud.module.pigeon.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeon.model.OptionsRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.model.PigeonManageRequest;
import com.beldanix.cloud.module.pigeon.view.PigeonUpateView;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

import java.util.ArrayList;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 编辑鸽子的presenter
 */
public class PigeonUpdatePresenter extends BasePresenter<PigeonUpateView> {


    /**
     * 删除鸽子
     * @param id
     */
    public void deletePigeon(long id){
        // The numeric id is passed straight to the request; on success the server's String payload
        // goes to deletePigeonSuccess.
        addToRxLife(PigeonManageRequest.deletePigeon(id, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().deletePigeonSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                // Error and failure only close the dialog; there is no delete-failed callback on
                // the view.
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 获取鸽子详情
     * @param id
     */
    public void getPigeonDetail(long id){
        // Loads the full PigeonDataBean for the id, which the view receives through
        // getPigeonDetailSuccess; as with delete, nothing reaches the view on error or failure.
        addToRxLife(PigeonManageRequest.getPigeonDetail(id,new RequestListener<PigeonDataBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, PigeonDataBean data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getPigeonDetailSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 获取option接口
     * @param type
     * @param id
     */
    public void getOptions(int type,String id){
        new ArrayList<>();
        // Same sixteen keys as the create screen, so both forms receive the same option categories
        // in one OptionsResponse delivered to getOptionsList.
        addToRxLife(OptionsRequest.getOptionList(type, id,new String[]{
                        "blood",
                        "feather",
                        "band",
                        "eye",
                        "usage",
                        "sale_state",
                        "ireason",
                        "oreason",
                        "shed",
                        "user",
                        "pigeon",
                        "role",
                        "country",
                        "area",
                        "kind",
                        "source"
                }, new RequestListener<OptionsResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, OptionsResponse data) {
                        if (isAttach()) {
                            getBaseView().getOptionsList(data);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle error) {
                        if (isAttach()) {
                            // Option load problems reuse updatePigeonFailed, the same callback as
                            // a failed save.
                            getBaseView().updatePigeonFailed(error.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isAttach()) {
                            getBaseView().updatePigeonFailed(errorMsg);
                        }
                    }
                })
        );
    }

    /**
     * Single-key refresh with the key sent as given; for example getOption("pigeon", type, id)
     * sends {"pigeon"}, and the answer arrives at getOptionsList like the full load.
     */
    public void getOption(String key,int type, String id) {
        addToRxLife(OptionsRequest.getOptionList(type, id, new String[]{key},new RequestListener<OptionsResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, OptionsResponse data) {
                        if (isAttach()) {
                            getBaseView().getOptionsList(data);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle error) {
                        if (isAttach()) {
                            getBaseView().updatePigeonFailed(error.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isAttach()) {
                            getBaseView().updatePigeonFailed(errorMsg);
                        }
                    }
                })
        );
    }



    /**
     * 编辑鸽子
     * @param bean
     */
    public void updatePigeon(PigeonDataBean  bean){
        // Sends the edited bean as given; success passes the server's String payload to
        // updatePigeonSuccess.
        addToRxLife(PigeonManageRequest.updatePigeon(bean, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().updatePigeonSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                // Dismissal happens before the attach check so the dialog closes whether or not
                // the view is still present; errors and failures then both reach
                // updatePigeonFailed.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().updatePigeonFailed(error.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().updatePigeonFailed(errorMsg);
                }
            }
        }));
    }

    /**
     * 上传图片
     * @param path
     */
    public void uploadImage(String path,final int requestCode) {
        // A null path returns before any request, with no dialog and no callback.
        if (path==null) {
            return;
        }
        // requestCode is held by the listener and handed back with the upload result, so the view
        // can tell which image the upload belongs to.
        addToRxLife(PigeonHouseRequest.uploadImage(path, new RequestListener<UploadResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, UploadResponse data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().uploadImageSuccess(data,requestCode);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                // Upload errors, like failures below, only close the dialog.
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                dismissLoadingDialog();
            }
        }));
    }

}
