/*
 * Drives the create-pigeon screen by loading the option lists the form needs, uploading images and
 * submitting the new pigeon, reporting each outcome to the attached PigeonCreateView. createPigeon
 * and uploadImage show a loading dialog when the request starts and dismiss it on success, error
 * or failure; the option loaders run without a dialog. Option load problems go to
 * createPigeonFailed, the same callback used when creation itself fails. Every request is tied to
 * the presenter's lifecycle with addToRxLife, and every view callback is skipped once the view has
 * detached.
 */
package com.beldanix.cloud.module.pigeon.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeon.model.OptionsRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.model.PigeonManageRequest;
import com.beldanix.cloud.module.pigeon.view.PigeonCreateView;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 新建鸽子的presenter
 */
public class PigeonCreatePresenter extends BasePresenter<PigeonCreateView> {

    /**
     * 创建鸽子
     *
     * @param bean
     */
    public void createPigeon(PigeonDataBean bean) {
        // The bean is sent as given; no field is checked here before the request.
        addToRxLife(PigeonManageRequest.createPigeon(bean, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                // The dialog is dismissed before the isAttach check so it closes even when the
                // view is gone; the server's String payload is passed to createPigeonSuccess
                // unchanged.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().createPigeonSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().createPigeonFailed(error.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().createPigeonFailed(errorMsg);
                }
            }
        }));
    }


    /**
     * 获取新建鸽子所需的全部option
     * @param type
     * @param id
     */
    public void getOptions(int type, String id) {
        // Requests sixteen option categories in one call, so a single OptionsResponse can fill
        // every selector on the form through getOptionsList.
        addToRxLife(OptionsRequest.getOptionList(type, id, new String[]{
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
                        // Option load errors reuse createPigeonFailed rather than a separate
                        // option-failure callback.
                        if (isAttach()) {
                            getBaseView().createPigeonFailed(error.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isAttach()) {
                            getBaseView().createPigeonFailed(errorMsg);
                        }
                    }
                })
        );
    }

    /**
     * Refreshes one category only. For example, getOption("shed", type, id) sends {"shed"}. Unlike
     * OptionsSelectPresenter.getOption, the key is sent as given with no remapping, and the result
     * reaches the same getOptionsList callback as the full load.
     */
    public void getOption(String key,int type, String id) {
        addToRxLife(OptionsRequest.getOptionList(type, id, new String[]{key},  new RequestListener<OptionsResponse>() {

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
                            getBaseView().createPigeonFailed(error.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isAttach()) {
                            getBaseView().createPigeonFailed(errorMsg);
                        }
                    }
                })
        );
    }


    /**
     * 上传图片
     *
     * @param path
     * @param requestCode 多图上传图片区分使用
     */
    public void uploadImage(String path, final int requestCode) {
        // A null path returns before any request, so no dialog is shown and the view gets no
        // callback.
        if (path == null) {
            return;
        }
        // requestCode is captured by the listener and echoed back in uploadImageSuccess, so with
        // several image uploads the view can tell which one the result belongs to.
        addToRxLife(PigeonHouseRequest.uploadImage(path, new RequestListener<UploadResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, UploadResponse data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().uploadImageSuccess(data, requestCode);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                // On error, and likewise on failure below, only the dialog is closed; the view
                // receives no callback for the failed upload.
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
