/*
 * Drives the shed create and edit screen. Each method starts a ShedRequest call, registers the
 * returned Disposable with addToRxLife, and reports the outcome to ShedCreateView. Create and
 * update share the same two view callbacks, so the view gets no signal about which call finished.
 * Every callback checks isAttach first and drops the result when it is false.
 */
package com.beldanix.cloud.module.shed.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.shed.model.ShedRequest;
import com.beldanix.cloud.module.shed.view.ShedCreateView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ShedCreatePresenter extends BasePresenter<ShedCreateView> {


    /**
     * A coach of 0 means no coach, and ShedRequest then leaves it out of the request.
     */
    public void createShed(String name,
                           int hut,
                           int coach,
                           String description) {
        // Registering the Disposable with addToRxLife leaves its handling to BasePresenter rather
        // than to a field here.
        addToRxLife(ShedRequest.createShed(
                name,
                hut,
                coach,
                description,
                new RequestListener<String>() {
                    @Override
                    public void onSuccess(int code, String message) {
                        // The result reaches the view only while isAttach is true; otherwise it is
                        // dropped.
                        if (isAttach()) {
                            getBaseView().createShedSuccess(message);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Transport-level errors arrive as an ExceptionHandle, and its message
                        // goes to the same failure callback that server-side failures use.
                        if (isAttach()) {
                            getBaseView().createShedFailed(handle.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // The server's failure code is discarded, and only the message is shown.
                        if (isAttach()) {
                            getBaseView().createShedFailed(message);
                        }
                    }

                    // Left empty, so no progress state is driven from this request.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Edits an existing shed by id, with the same parameters as createShed plus the id.
     */
    public void updateShed(int id,
                           String name,
                           int hut,
                           int coach,
                           String description) {
        addToRxLife(ShedRequest.updateShed(
                id,
                name,
                hut,
                coach,
                description,
                new RequestListener<String>() {
                    @Override
                    public void onSuccess(int code, String message) {
                        if (isAttach()) {
                            // A successful update reuses createShedSuccess, so one view method
                            // handles both flows.
                            getBaseView().createShedSuccess(message);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        if (isAttach()) {
                            getBaseView().createShedFailed(handle.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isAttach()) {
                            getBaseView().createShedFailed(message);
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }
}
