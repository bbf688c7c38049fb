/*
 * Loads one page of the pigeon list for the management screen, filtered by a key, and passes the
 * response to PigeonView.getPigeonistSuccess while the view is still attached. Only the success
 * path reaches the view; errors and failures produce no view callback. No loading dialog is shown,
 * and the request is bound with addToRxLife.
 */
package com.beldanix.cloud.module.pigeon.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeon.model.PigeonListResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonManageRequest;
import com.beldanix.cloud.module.pigeon.view.PigeonView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 鸽子的管理页面
 */
public class PigeonPresenter extends BasePresenter<PigeonView> {

    /**
     * 获取鸽子列表
     * @param currentPage
     * @param key
     */
    public void getPigeonList(int currentPage,String key){
        // currentPage and key are passed to the request unchanged.
        addToRxLife(PigeonManageRequest.getPigeonList(currentPage, key, new RequestListener<PigeonListResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PigeonListResponse data) {
                if (isAttach()) {
                    getBaseView().getPigeonistSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                }
            }
        }));
    }

}
