/*
 * Runs the create, join and cover-upload requests for a pigeon house and passes their results to a
 * CreatePigeonHouseView. Each method hands PigeonHouseRequest a RequestListener. The listener's
 * onStart shows the loading dialog and its terminal callbacks close it. The outcome is forwarded
 * to the view only while isAttach() reports a bound view. Join and create report both success and
 * failure to the view, while upload reports only success.
 */
package com.beldanix.cloud.module.pigeonhouse.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.pigeonhouse.view.CreatePigeonHouseView;
import com.beldanix.cloud.module.usermanage.model.InviteCode;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * @Description 创建和加入鸽舍
 */
public class CreatePigeonShedPresenter extends BasePresenter<CreatePigeonHouseView> {

    /**
     * Sends the invite code unchanged. On success the view gets the returned InviteCode, and on a
     * failed response it gets the server message.
     */
    public void joinPigeonry(String inviteCode) {
        PigeonHouseRequest.joinPigeonRy(inviteCode, new RequestListener<InviteCode>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, InviteCode data) {
                // The dialog is closed in each outcome and again in onFinish, so every terminal
                // path leaves it dismissed.
                dismissLoadingDialog();

                // This is checked after dismissing, so a detached view is never called but the
                // dialog still closes.
                if (isAttach()) {
                    getBaseView().joinPigeonHouseSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().joinPigeonHouseFailed(msg);
                }
            }

            // A transport error closes the dialog and is reported to the view as a failure.
            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().joinPigeonHouseFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });

    }

    /**
     *  上传图片
     * @param filePath
     */
    public void uploadImage(String filePath) {
        // A null path returns before any request, so no dialog is shown and the view gets no
        // callback. An empty string is still sent.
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

            // A failed or errored upload only closes the dialog and does not tell the view, so the
            // screen stays as it was.
            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
            }

            // Left empty because each of the other terminal callbacks already dismisses the
            // dialog.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Passes the id, description and cover straight to the request. On success the view receives
     * the InviteCode the server returns for the new house.
     */
    public void createPigeonHouse(String pigeonHouseId, String pigeonHouseDecription, String cover) {
        PigeonHouseRequest.ceatePigeonRy(pigeonHouseId, pigeonHouseDecription, cover, new RequestListener<InviteCode>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, InviteCode data) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().createPigeonHouseSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().createPigeonHouseFailed(msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();

                if (isAttach()) {
                    getBaseView().createPigeonHouseFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });

    }
}
