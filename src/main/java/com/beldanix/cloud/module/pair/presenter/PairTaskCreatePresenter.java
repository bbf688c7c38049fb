/*
 * Creates and edits pair tasks for a PairTaskCreateView by forwarding the form fields to
 * PairRequest.createPair or PairRequest.updatePair. Both calls register their listener through
 * addToRxLife. Each opens the loading dialog in onStart and closes it from onSuccess, onFailed,
 * onError and onFinish. Results and messages reach the view only while isAttach() is true, and the
 * numeric code is never passed on.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.view.PairTaskCreateView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PairTaskCreatePresenter extends BasePresenter<PairTaskCreateView> {

    //添加配对任务
    public void createPair(String task_name, int type, String start_time, String end_time, String description) {
        // All five fields, including type as an int and the two time strings, are passed
        // unchanged. No formatting or range check is done here, so an end_time earlier than
        // start_time is not caught in this method.
        addToRxLife(PairRequest.createPair(task_name, type, start_time, end_time, description, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().createPairTaskSuccess(data);
                }
                dismissLoadingDialog();
            }

            // The error string goes to createPairTaskFailed, the same callback that onError uses
            // for exceptions.
            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().createPairTaskFailed(error);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().createPairTaskFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //修改配对任务
    public void updatePair(int id, String task_name, int type, String start_time, String end_time, String description) {
        // Works the same as createPair, except that id is passed ahead of the task fields.
        addToRxLife(PairRequest.updatePair(id, task_name, type, start_time, end_time, description, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // data is the server's String reply, not a task object.
            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().updatePairTaskSuccess(data);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().updatePairTaskFailed(error);
                }
                dismissLoadingDialog();
            }

            // An exception is reported as a failure and closes the dialog.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().updatePairTaskFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
