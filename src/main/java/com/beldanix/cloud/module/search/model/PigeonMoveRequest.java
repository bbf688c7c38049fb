package com.beldanix.cloud.module.search.model;

import android.text.TextUtils;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds bodies for the single stockMove endpoint. The "way" value (move, in, out, total) selects
 * the operation, and each way sends its own set of keys.
 */
public class PigeonMoveRequest extends BaseRequest {


    /**
     * 根据鸽子移库。
     *
     * @param list     鸽子列表
     * @param target   目标鸽舍
     * @param compyear 为空时不传
     * @param ireason  原因
     * @param usage    用途
     * @param comment  备注
     * @param l        结果返回
     */
    public static Disposable stockMoveByRing(List<PigeonSearchReponse.DataBean> list, long target
            , String compyear, int ireason, int usage, String comment, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        // Ids are widened from int to long. A null list throws NullPointerException here, and an
        // empty list sends an empty ids array.
        List<Long> ids = new ArrayList<>();
        for (PigeonSearchReponse.DataBean t : list) {
            ids.add((long) t.id);
        }
        map.put("ids", ids);
        map.put("target", target);
        map.put("way", "move");
        // ireason and usage are always sent, even when 0. compyear is sent only when it is
        // non-empty.
        map.put("ireason", ireason);
        map.put("usage", usage);
        if (!TextUtils.isEmpty(compyear)) {
            map.put("compyear", compyear);
        }
        // comment is put even when it is null.
        map.put("comment", comment);
        return request(WanApi.api().stockMove(map), l);
    }


    /**
     * 根据鸽子入库。
     *
     * @param list    鸽子列表
     * @param target  目标鸽舍
     * @param ireason 原因
     * @param comment 备注
     * @param l       结果返回
     */
    public static Disposable stockInStockByRing(List<PigeonSearchReponse.DataBean> list, long target
            , int ireason, String comment, RequestListener<String> l) {
        // Like a move, but without usage or compyear.
        Map<String, Object> map = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        for (PigeonSearchReponse.DataBean t : list) {
            ids.add((long) t.id);
        }
        map.put("ids", ids);
        map.put("target", target);
        map.put("way", "in");
        map.put("ireason", ireason);
        map.put("comment", comment);
        return request(WanApi.api().stockMove(map), l);
    }




    /**
     * 根据鸽子出库。
     *
     * @param list    鸽子列表
     * @param ireason 原因
     * @param comment 备注
     * @param l       结果返回
     */
    public static Disposable stockOutStockByRing(List<PigeonSearchReponse.DataBean> list
            , int ireason, String comment, RequestListener<String> l) {
        // Stock out sends no target.
        Map<String, Object> map = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        for (PigeonSearchReponse.DataBean t : list) {
            ids.add((long) t.id);
        }
        map.put("ids", ids);
        map.put("way", "out");
        map.put("ireason", ireason);
        map.put("comment", comment);
        return request(WanApi.api().stockMove(map), l);
    }


    /**
     * 根据鸽舍进行移库。
     *
     * @param source  起始鸽舍。
     * @param target  目标鸽舍。
     * @param gender  性别，可以为空，为空时不传。 公 或者 母
     * @param comment 备注
     * @param l       结果返回
     */
    public static Disposable stockMoveByShed(long source, long target
            , String gender, String comment, RequestListener<String> l) {
        // A whole-shed move identifies pigeons by source shed instead of by ids. gender is added
        // only when it is non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("target", target);
        map.put("way", "total");
        if(!TextUtils.isEmpty(gender)) {
            map.put("gender", gender);
        }
        map.put("comment", comment);
        return request(WanApi.api().stockMove(map), l);
    }




}
