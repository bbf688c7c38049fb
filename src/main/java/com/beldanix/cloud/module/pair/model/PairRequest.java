/*
 * Builds request bodies for breeding tasks, pairing records, egg records and ring records. Each
 * static method copies its arguments or bean fields into a fresh HashMap and hands it to the
 * matching WanApi.api() call. It then passes the resulting Observable to BaseRequest.request and
 * returns the Disposable, which lets the caller cancel the call. Update and delete calls name
 * their target in a one-element "ids" list, and create calls carry no id.
 */
package com.beldanix.cloud.module.pair.model;

import android.text.TextUtils;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.http.WanResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PairRequest extends BaseRequest {


    /**
     * Fetches one page of breeding tasks with a fixed size of 50. query is put in unchanged, and
     * HashMap also accepts null as a value.
     */
    public static Disposable getBreedList(int page, String query, RequestListener<PairTaskResponse> l) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("query", query);
        map.put("size", 50);

        Observable<WanResponse<PairTaskResponse>> call = WanApi.api().getBreedList(map);
        return request(call, l);
    }

    /**
     * The single id is wrapped in a list, so id 7 is sent as ids: [7].
     */
    public static Disposable deleteBreed(int id, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        Observable<WanResponse<String>> call = WanApi.api().deleteBreed(map);
        return request(call, l);
    }

    /**
     * Creates a task with no id. year is sent as an int, and start, end and comment go as the
     * strings given.
     */
    public static Disposable createPair(String name, int year, String start, String end, String comment, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("year", year);
        map.put("start", start);
        map.put("end", end);
        map.put("comment", comment);
        Observable<WanResponse<String>> call = WanApi.api().createPair(map);
        return request(call, l);
    }

    /**
     * Sends every field that createPair sends, plus the task id in a one-element ids list.
     */
    public static Disposable updatePair(int id, String name, int year, String start, String end, String comment, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        map.put("name", name);
        map.put("year", year);
        map.put("start", start);
        map.put("end", end);
        map.put("comment", comment);
        Observable<WanResponse<String>> call = WanApi.api().updatePair(map);
        return request(call, l);
    }

    /**
     * Lists the pairing records of one task, sent under the key "task". filters is a raw Map
     * placed into the body unchanged, and query_type travels beside query. The page size is fixed
     * at 50.
     */
    public static Disposable getBreedRecordList(int task_id, int page, String query, String query_type, Map filters, RequestListener<PairResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("task", task_id);
        map.put("page", page);
        map.put("query", query);
        map.put("query_type", query_type);
        map.put("filters", filters);
        map.put("size", 50);
        Observable<WanResponse<PairResponse>> call = WanApi.api().getBreedRecordList(map);
        return request(call, l);
    }

    /**
     * deleteRecord, deleteEggRecord and deleteRingRecord build the same body and differ only in
     * the WanApi endpoint they call.
     */
    public static Disposable deleteRecord(int id, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        Observable<WanResponse<String>> call = WanApi.api().deleteRecord(map);
        return request(call, l);
    }

    public static Disposable deleteEggRecord(int id, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        Observable<WanResponse<String>> call = WanApi.api().deleteEggRecord(map);
        return request(call, l);
    }


    public static Disposable deleteRingRecord(int id, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        Observable<WanResponse<String>> call = WanApi.api().deleteRingRecord(map);
        return request(call, l);
    }

    /**
     * Fetches one record by id. Here the id is sent as a plain "id" value, not inside an ids list.
     */
    public static Disposable getRecordDetail(int id, RequestListener<PairRecordDetailResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable<WanResponse<PairRecordDetailResponse>> call = WanApi.api().getRecordDetail(map);
        return request(call, l);
    }

    /**
     * Copies the bean into a create body, with the task taken from task_id. separate, split_date
     * and reason are not part of this body.
     */
    public static Disposable createRecord(PairRecordDetailResponse vBean, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("task", vBean.task_id);
        map.put("male", vBean.male);
        map.put("female", vBean.female);
        map.put("shed", vBean.shed);
        map.put("coach", vBean.coach);
        map.put("score", vBean.score);
        map.put("focus", vBean.focus);
        map.put("children_trend", vBean.children_trend);
        map.put("children_price", vBean.children_price);
        map.put("nominate", vBean.nominate);
        map.put("comment", vBean.comment);
        map.put("pair_date", vBean.pair_date);
        Observable<WanResponse<String>> call = WanApi.api().createRecord(map);
        return request(call, l);
    }


    /**
     * Names the record by id in ids. Unlike createRecord, this body carries no task but adds
     * separate, split_date and reason.
     */
    public static Disposable updateRecord(PairRecordDetailResponse vBean, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(vBean.id);
        map.put("ids", ids);
        map.put("male", vBean.male);
        map.put("female", vBean.female);
        map.put("pair_date", vBean.pair_date);
        map.put("coach", vBean.coach);
        map.put("shed", vBean.shed);
        map.put("score", vBean.score);
        map.put("focus", vBean.focus);
        map.put("children_trend", vBean.children_trend);
        map.put("children_price", vBean.children_price);
        map.put("nominate", vBean.nominate);
        map.put("comment", vBean.comment);
        map.put("separate", vBean.separate);
        map.put("split_date", vBean.split_date);
        map.put("reason", vBean.reason);
        Observable<WanResponse<String>> call = WanApi.api().updateRecord(map);
        return request(call, l);
    }

    /**
     * Requests only page 1 with size 50; the method exposes no page parameter.
     */
    public static Disposable getEggRecordList(int pair_id, RequestListener<EggResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("pair", pair_id);
        map.put("page", 1);
        map.put("size", 50);
        Observable<WanResponse<EggResponse>> call = WanApi.api().getEggRecordList(map);
        return request(call, l);
    }

    /**
     * Uses the same fixed first page of 50 as getEggRecordList, but for ring records.
     */
    public static Disposable getRingRecordList(int pair_id, RequestListener<RingResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("pair", pair_id);
        map.put("page", 1);
        map.put("size", 50);
        Observable<WanResponse<RingResponse>> call = WanApi.api().getRingRecordList(map);
        return request(call, l);
    }

    /**
     * Sends task and pair with the batch, the egg counts and all four laying dates. comment and id
     * are not included.
     */
    public static Disposable createEgg(EggResponse.DataBean vBean, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("task", vBean.task);
        map.put("pair", vBean.pair);
        map.put("batch", vBean.batch);
        map.put("count", vBean.count);
        map.put("bad", vBean.bad);
        map.put("lay_date1", vBean.lay_date1);
        map.put("lay_date2", vBean.lay_date2);
        map.put("lay_date3", vBean.lay_date3);
        map.put("lay_date4", vBean.lay_date4);

        Observable<WanResponse<String>> call = WanApi.api().createEgg(map);
        return request(call, l);
    }

    /**
     * Names the row by id; task and pair are left out of the body.
     */
    public static Disposable updateEgg(EggResponse.DataBean vBean, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(vBean.id);
        map.put("ids", ids);
        map.put("batch", vBean.batch);
        map.put("count", vBean.count);
        map.put("bad", vBean.bad);
        map.put("lay_date1", vBean.lay_date1);
        map.put("lay_date2", vBean.lay_date2);
        map.put("lay_date3", vBean.lay_date3);
        map.put("lay_date4", vBean.lay_date4);

        Observable<WanResponse<String>> call = WanApi.api().updateEgg(map);
        return request(call, l);
    }

    public static Disposable createRing(RingResponse.DataBean vBean, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("task", vBean.task);
        map.put("pair", vBean.pair);
        map.put("gid", vBean.gid);
        map.put("shed", vBean.shed);
        map.put("snare", vBean.snare);
        // compyear is a String in the bean but is sent as an int, so "42" becomes 42. Null or ""
        // leaves the key out, and a non-numeric value throws NumberFormatException before the call
        // is made.
        if (!TextUtils.isEmpty(vBean.compyear)) {
            map.put("compyear", Integer.parseInt(vBean.compyear));
        }
        map.put("usage", vBean.usage);
        map.put("rering", vBean.rering);

        Observable<WanResponse<String>> call = WanApi.api().createRing(map);
        return request(call, l);
    }

    /**
     * Sends only snare, usage, shed and, when present, compyear for the ring named by id. gid,
     * task, pair and rering are not sent.
     */
    public static Disposable updateRing(RingResponse.DataBean vBean, RequestListener<String> l) {
        Map<String, Object> map = new HashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add(vBean.id);
        map.put("ids", ids);
        map.put("snare", vBean.snare);
        map.put("usage", vBean.usage);
        map.put("shed", vBean.shed);
        if (!TextUtils.isEmpty(vBean.compyear)) {
            map.put("compyear", Integer.parseInt(vBean.compyear));
        }
        Observable<WanResponse<String>> call = WanApi.api().updateRing(map);
        return request(call, l);
    }

}
