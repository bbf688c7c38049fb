/*
 * Fetches option lists and dictionary types for a selection screen and hands each result to the
 * attached OptionsSelectView. getOption turns the caller's field key into the option category the
 * server is queried by, sends a one-key request and routes the answer to getOptionsList or
 * getOptionsFailed. dictTypeList does the same for dictionary types through getDictTypeSuccess or
 * getDictTypeFailed. Each request is registered with addToRxLife, and neither method shows a
 * loading dialog.
 */
package com.beldanix.cloud.module.pigeon.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.dict.model.DictRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.view.OptionsSelectView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 自定义option
 */
public class OptionsSelectPresenter extends BasePresenter<OptionsSelectView> {

    /**
     * 获取option选项
     * father、mother按pigeon查询，originalShed按shed查询
     * @param key
     * @param type
     * @param value
     */
    public void getOption(String key,final int type, String value) {

        // Parent fields share the pigeon option list, so "father" or "mother" becomes "pigeon";
        // for example getOption("mother", t, v) requests the key array {"pigeon"}. Any other key
        // passes through unchanged unless the next check matches.
        if ("father".equals(key) || "mother".equals(key)) {
            key = "pigeon";
        }
        // "originalShed" is queried as "shed"; the two checks can never both match, so their order
        // does not change the result.
        if ("originalShed".equals(key)) {
            key = "shed";
        }
        // The request takes an array of keys; here it always holds exactly one, the possibly
        // remapped key.
        String[] data = {key};
        addToRxLife(OptionsRequest.getOptionList(type, value, data,new RequestListener<OptionsResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, OptionsResponse data) {
                // The response can arrive after the view has detached, so getBaseView() is only
                // called while attached. Failures and errors both reach getOptionsFailed.
                if (isAttach()) {
                    getBaseView().getOptionsList(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                if (isAttach()) {
                    getBaseView().getOptionsFailed(error.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().getOptionsFailed(errorMsg);
                }
            }
        }));
    }

    /**
     * 获取字典类型列表
     */
    public void dictTypeList() {
        // Dictionary types arrive as a plain list of strings. onError passes the ExceptionHandle
        // message and onFailed passes the server's message, both to getDictTypeFailed, and only
        // while the view is attached.
        addToRxLife(DictRequest.dictTypeList(new RequestListener<List<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, List<String> data) {
                if (isAttach()) {
                    getBaseView().getDictTypeSuccess(data);
                }
            }

            @Override
            public void onError(ExceptionHandle error) {
                if (isAttach()) {
                    getBaseView().getDictTypeFailed(error.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().getDictTypeFailed(errorMsg);
                }
            }
        }));
    }
}
