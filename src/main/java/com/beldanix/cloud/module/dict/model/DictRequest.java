/*
 * Static helpers that turn dictionary operations (list types, list a page, create, update, delete)
 * into request bodies for WanApi and hand each call, with the caller's listener, to the inherited
 * request method. Every method returns the Disposable from request, which presenters register so
 * the call can be cancelled.
 */
package com.beldanix.cloud.module.dict.model;

import android.text.TextUtils;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictRequest extends BaseRequest {

    /**
     * 系统数据字典类型
     *
     * @param listener
     * @return
     */
    public static Disposable dictTypeList(RequestListener<List<String>> listener) {
        // No body is built here; the listener is typed to receive the result as a list of strings.
        return request(WanApi.api().dictTypeList(), listener);
    }

    /**
     * 系统数据字典列表
     *
     * @param page     页数
     * @param query    搜索关键字
     * @param kind     数据字典类型
     * @param listener
     * @return
     */
    public static Disposable dictList(int page, String query, String kind, RequestListener<DictResponse> listener) {
        // params1 is the top-level body and params2 becomes its nested filters object. Example:
        // dictList(2, "abc", "color") sends page 2, query abc, filters {kind: [color]} and size
        // 50.
        Map<String, Object> params1 = new HashMap<>();
        Map<String, Object> params2 = new HashMap<>();
        List<String> list = new ArrayList<>();
        // An empty or null kind leaves filters as an empty map, so no kind filter is sent;
        // otherwise kind goes as a one-element list.
        if (!TextUtils.isEmpty(kind)) {
            list.add(kind);
            params2.put("kind", list);
        }

        params1.put("page", page);
        params1.put("query", query);
        params1.put("filters", params2);
        // Page size is fixed at 50 for every list call, whatever page is asked for.
        params1.put("size", 50);
        return request(WanApi.api().dictList(params1), listener);
    }

    /**
     * 新建系统字典
     *
     * @param kind
     * @param name
     * @param description
     * @param listener
     * @return
     */
    public static Disposable createDict(String kind, String name, String description, RequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("kind", kind);
        params.put("name", name);
        params.put("description", description);
        return request(WanApi.api().createDict(params), listener);
    }

    /**
     * 更新系统数据字典
     *
     * @param kind
     * @param name
     * @param description
     * @param id
     * @param listener
     * @return
     */
    public static Disposable updateDict(String kind, String name, String description, int id, RequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        // The single id is wrapped in an ids list, e.g. id 7 becomes ids [7], and sent alongside
        // the new kind, name and description.
        List<Integer> list = new ArrayList<>();
        list.add(id);
        params.put("ids", list);
        params.put("kind", kind);
        params.put("name", name);
        params.put("description", description);
        return request(WanApi.api().updateDict(params), listener);
    }


    /**
     * 删除数据字典
     *
     * @param id
     * @param listener
     * @return
     */
    public static Disposable deleteDict(int id, RequestListener<String> listener) {
        // Delete sends only the ids list holding the one id; no other fields are included.
        Map<String, Object> params = new HashMap<>();
        List<Integer> list = new ArrayList<>();
        list.add(id);
        params.put("ids", list);
        return request(WanApi.api().deleteDict(params), listener);
    }


}
