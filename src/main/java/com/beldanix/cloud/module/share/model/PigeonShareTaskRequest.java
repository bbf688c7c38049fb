/*
 * Static helpers turn UI parameters into a key-value body for each share endpoint. Each one passes
 * the resulting WanApi.api() call and the caller's listener to the inherited request method. Each
 * returns the Disposable from request, which the presenters register with addToRxLife. List and
 * search calls always ask for 50 items per page. Renew and delete act on one id but send it inside
 * a one-element list.
 */
package com.beldanix.cloud.module.share.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PigeonShareTaskRequest extends BaseRequest {

    /**
     * 分享列表
     */
    public static Disposable shareList(int page, String query, RequestListener<PigeonShareListResponse> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("query", query);
        // Page size is not a parameter, so every list page asks for 50 entries whatever the caller
        // wants.
        map.put("size", 50);
        return request(WanApi.api().shareList(map), listener);
    }

    /**
     * 分享续期
     */
    public static Disposable shareRenew(int id, RequestListener<PigeonRenewResponse> listener) {
        Map<String, Object> map = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        // The endpoint's body key takes a list, so id 12 is sent as ids=[12].
        ids.add(id);
        map.put("ids", ids);
        return request(WanApi.api().shareRenew(map), listener);
    }

    /**
     * 删除分享
     */
    public static Disposable shareDelete(int id, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        return request(WanApi.api().shareDelete(map), listener);
    }

    /**
     * 搜索鸽子
     */
    public static Disposable getPigeonList(int page, String query, RequestListener<PigeonSearchReponse> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("query", query);
        // Same fixed size of 50 as shareList. The search differs only in the WanApi call it uses.
        map.put("size", 50);
        return request(WanApi.api().getPigeonSearch(map), listener);
    }

    /**
     * 创建分享
     */
    public static Disposable shareCreate(List<Integer> pigeons, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        // The caller's list is put into the map unchanged, so it must already hold every pigeon id
        // to share.
        map.put("pigeons", pigeons);
        return request(WanApi.api().shareCreate(map), listener);
    }


}
