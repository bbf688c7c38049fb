/*
 * Drives the pigeon house management screen: uploading a cover image, saving edits to a house, and
 * loading the role list and the current house details into a ManagePigeonHouseView. Upload and
 * update use the presenter's own dialog helpers and an attach check before calling the view. The
 * role and house-info queries wrap their request in addToRxLife and drive the dialog through
 * getBaseView(). Both queries send their failures to the shared getResFailed callback, so that
 * callback alone does not say which query failed.
 */
package com.beldanix.cloud.module.pigeonhouse.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonInfoResponse;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.pigeonhouse.view.ManagePigeonHouseView;
import com.beldanix.cloud.module.role.model.RoleRequest;
import com.beldanix.cloud.module.role.model.RoleResponse;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * @Description 鸽舍管理
 */
public class ManagePigeonShedPresenter extends BasePresenter<ManagePigeonHouseView> {

    /**
     *  上传图片
     * @param filePath
     */
    public void uploadImage(String filePath) {
        // A null path ends the call with no request, no dialog and no view callback.
        if (filePath == null){
            return;
        }
        PigeonHouseRequest.uploadImage(filePath, new RequestListener<UploadResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, UploadResponse data) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().uploadImageSuccess(data);
                }

            }

            // Upload failures and errors only close the dialog, so only a successful upload
            // reaches the view.
            @Override
            public void onFailed(int code, String msg) {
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
     *  修改鸽舍
     */
    public void updatePigeonHouse(String pigeonHouseName, int memberId, String pigeonHouseDescription, String ruleId, long expireAt, int type, String pigeonHouseId) {
        // All seven values are forwarded in this order to updatePigeonRy. On success the view gets
        // the server's String result, and on failure it gets the message.
        PigeonHouseRequest.updatePigeonRy(pigeonHouseName, memberId, pigeonHouseDescription, ruleId, expireAt, type, pigeonHouseId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().updatePigeonHouseSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().updatePigeonHouseFailed(msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().updatePigeonHouseFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Dismissing again here covers whichever of success, failure or error ran before.
                dismissLoadingDialog();
            }
        });
    }

    public void getRoleList(int state, String enabled) {
        // addToRxLife registers this request with the presenter's lifecycle holder, which the
        // upload and update calls here do not do.
        addToRxLife(RoleRequest.getRoleList(state, enabled, new RequestListener<RoleResponse>() {
            @Override
            public void onStart() {
                // This goes through getBaseView() instead of the presenter's showLoadingDialog, so
                // the dialog call is made on the bound view.
                getBaseView().showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, RoleResponse data) {
                getBaseView().dismissLoadingDialog();

                // Success hands the whole RoleResponse to the view. The state and enabled
                // arguments are used only to build the query.
                if (isAttach()){
                    getBaseView().getRoleListSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().dismissLoadingDialog();
                if (isAttach()){
                    // Shares getResFailed with the house-info query, so the same view handler
                    // shows either failure.
                    getBaseView().getResFailed(msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                getBaseView().dismissLoadingDialog();
                if (isAttach()){
                    getBaseView().getResFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    public void getPigeonHouseInfo() {
        // Requests the house info with no arguments and, like getRoleList, ties the request to
        // addToRxLife.
        addToRxLife(PigeonHouseRequest.getPigeonRyInfo(new RequestListener<PigeonInfoResponse>() {
            @Override
            public void onStart() {
                getBaseView().showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, PigeonInfoResponse data) {
                getBaseView().dismissLoadingDialog();

                if (isAttach()){
                    getBaseView().getPigeonRyInfoSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().dismissLoadingDialog();

                if (isAttach()){
                    getBaseView().getResFailed(msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                getBaseView().dismissLoadingDialog();
                if (isAttach()){
                    getBaseView().getResFailed(e.getMsg());
                }
            }

            // Empty because the dialog is already dismissed in each result callback.
            @Override
            public void onFinish() {

            }
        }));
    }
}
