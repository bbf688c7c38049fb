/*
 * Lists pair tasks page by page with a name filter and deletes a task by id for a PairTaskView.
 * Both requests go through PairRequest with an anonymous RequestListener registered via
 * addToRxLife, and neither shows a loading dialog. Results or error messages are forwarded to the
 * view only while isAttach() is true.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.model.PairTaskResponse;
import com.beldanix.cloud.module.pair.view.PairTaskView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PairTaskPresenter extends BasePresenter<PairTaskView> {

    //获取配对任务列表
    public void getBreedList(int page, String name) {
        // page and name go to PairRequest unchanged. Exceptions are reported through
        // getPairTaskListFailed.
        addToRxLife(PairRequest.getBreedList(page, name, new RequestListener<PairTaskResponse>() {
            @Override
            public void onStart() {

            }

            // The whole PairTaskResponse is handed to getPairTaskListSuccess, and the code
            // argument is ignored.
            @Override
            public void onSuccess(int code, PairTaskResponse data) {
                if (isAttach()) {
                    getBaseView().getPairTaskListSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getPairTaskListFailed(error);
                }
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().getPairTaskListFailed(he.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    //删除配对任务
    public void deleteBreed(int id) {
        // Deletion shows no dialog. On success the String reply goes to deletePairTaskSuccess, and
        // both onFailed and onError report through deletePairTaskFailed.
        addToRxLife(PairRequest.deleteBreed(id, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().deletePairTaskSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().deletePairTaskFailed(error);
                }
            }

            // he.getMsg() supplies the text here, so deletePairTaskFailed receives a String on
            // both failure paths.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().deletePairTaskFailed(he.getMsg());
                }
            }

            // Left empty because neither method opens the dialog.
            @Override
            public void onFinish() {

            }
        }));
    }
}
