/*
 * Changes one existing dictionary entry: updateDict and deleteDict each build their request
 * through DictRequest, register the returned Disposable with addToRxLife, and report to
 * DictEditView. Both call the view only while isAttach() holds, and both route onFailed and
 * onError to the same failure method, so the view cannot tell a server rejection from a transport
 * error.
 */
package com.beldanix.cloud.module.dict.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.dict.model.DictRequest;
import com.beldanix.cloud.module.dict.view.DictEditView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class DictEditPresenter extends BasePresenter<DictEditView> {

    /**
     * 修改数据字典
     *
     * @param kind
     * @param name
     * @param description
     * @param id
     */
    public void updateDict(String kind, String name, String description, int id) {
        // DictRequest sends the id as a one-element ids list, so one call updates exactly one
        // entry.
        addToRxLife(DictRequest.updateDict(kind, name, description, id, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String s) {
                if (isAttach()) {
                    getBaseView().getUpdateDictSuccess(s);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getUpdateDictFailed(msg);
                }
            }

            // onSuccess, onFailed and onError are forwarded to the view.
            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    getBaseView().getUpdateDictFailed(handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * 删除数据字典
     *
     * @param id
     */
    public void deleteDict(int id) {
        // Delete results use their own pair of view methods, separate from the update pair.
        addToRxLife(DictRequest.deleteDict(id, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String s) {
                if (isAttach()) {
                    getBaseView().getDeleteDictSuccess(s);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getDeleteDictFailed(msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    // The ExceptionHandle message takes the place of a server message here, just
                    // as in updateDict.
                    getBaseView().getDeleteDictFailed(handle.getMsg());
                }
            }

            // onStart and onFinish do nothing, so this presenter shows no loading state.
            @Override
            public void onFinish() {

            }
        }));
    }
}
