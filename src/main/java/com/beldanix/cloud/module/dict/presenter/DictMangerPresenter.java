/*
 * Backs the dictionary list screen with two independent reads: dictTypeList fetches the type
 * names, and dictList fetches one page of entries filtered by query and kind. Each registers its
 * Disposable with addToRxLife and reports to DictMangerView only while isAttach() is true. The two
 * requests share no state, so they can be called in any order.
 */
package com.beldanix.cloud.module.dict.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.dict.model.DictRequest;
import com.beldanix.cloud.module.dict.model.DictResponse;
import com.beldanix.cloud.module.dict.view.DictMangerView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class DictMangerPresenter extends BasePresenter<DictMangerView> {


    /**
     * 获取系统数据字典类型
     */
    public void dictTypeList() {
        addToRxLife(DictRequest.dictTypeList(new RequestListener<List<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, List<String> list) {
                if (isAttach()) {
                    // The type names are passed on unchanged, and the response code is not
                    // checked.
                    getBaseView().getDictTypeSuccess(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getDictTypeFailed(msg);
                }
            }

            // onSuccess, onFailed and onError of the type request reach the view, as in dictList
            // below.
            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    getBaseView().getDictTypeFailed(handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 获取系统数据字典列表
     *
     * @param page
     * @param query
     * @param kind
     */
    public void dictList(int page, String query, String kind) {
        // DictRequest.dictList treats an empty kind as no kind filter and always asks for 50
        // entries per page.
        addToRxLife(DictRequest.dictList(page, query, kind, new RequestListener<DictResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, DictResponse dictResponse) {
                if (isAttach()) {
                    // The whole response, including total, size and page, goes to the view, not
                    // just the entry list.
                    getBaseView().getDictSuccess(dictResponse);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getDictFailed(msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()){
                    // Transport errors and server failures both land in getDictFailed, and only
                    // their message text tells them apart.
                    getBaseView().getDictFailed(handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

}
