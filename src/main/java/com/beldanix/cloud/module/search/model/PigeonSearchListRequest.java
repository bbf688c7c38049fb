/*
 * Builds request bodies for the pigeon search, detail, log and blood book endpoints. Each method
 * fills a fresh HashMap and passes it to the matching WanApi call through BaseRequest.request. It
 * returns the resulting Disposable, and results are delivered to the given RequestListener. Paged
 * calls always ask for 50 items per page.
 */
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

public class PigeonSearchListRequest extends BaseRequest {


    /**
     * 根据参数获取鸽子列表，整型筛选条件为 -1 时不筛选
     *
     * @param shed           鸽舍id
     * @param gender         性别 公 母，为空时不筛选
     * @param inventory      栏内栏外
     * @param saleState      销售状态
     * @param band           足环
     * @param page           页码
     * @param query          关键字搜索
     * @param presellPrice   价格列表
     * @param l              结果返回
     */

    public static Disposable getPigeonList
    (int shed, String gender, int inventory, int saleState, int band, int page,
            String query, List<Integer> presellPrice, RequestListener<PigeonSearchReponse> l) {
        // Each filter becomes a list holding at most one value. The sentinel -1, or an empty
        // gender, leaves that list empty, and every list is still put into the map. For example,
        // shed=3, gender="", inventory=-1, saleState=2, band=-1 gives shed [3], gender [],
        // inventory [], price__sale_state [2], band [].
        Map map = new HashMap<>();
        List<Integer> shedList = new ArrayList<>();
        List<String> genderList = new ArrayList<>();
        List<Integer> inventoryList = new ArrayList<>();
        List<Integer> saleStateList = new ArrayList<>();
        List<Integer> bandList = new ArrayList<>();
        if (shed != -1) {
            shedList.add(shed);
        }
        if (!TextUtils.isEmpty(gender)) {
            genderList.add(gender);
        }
        if (inventory != -1) {
            inventoryList.add(inventory);
        }
        if (saleState != -1) {
            saleStateList.add(saleState);
        }
        if (band != -1) {
            bandList.add(band);
        }

        // All six filter keys are always present, even when their lists are empty.
        map.put("shed", shedList);
        map.put("gender", genderList);
        map.put("inventory", inventoryList);
        map.put("price__sale_state", saleStateList);
        map.put("band", bandList);
        // presellPrice is passed as given, so a null or empty list goes out unchanged.
        map.put("price__presell_price", presellPrice);

        Map<String, Object> main = new HashMap<>();
        main.put("page", page);
        main.put("filters", map);
        main.put("query", query);
        // The page size is fixed at 50, and query is put as given, which may be null.
        main.put("size",50);

        return request(WanApi.api().getPigeonSearch(main), l);
    }

    /**
     * Takes a caller-built filters map instead of building one, and sends the map by reference.
     * The page size is still fixed at 50.
     */
    public static Disposable getPigeonList
            (int page, String query, Map filters,
             RequestListener<PigeonSearchReponse> l) {

        Map<String, Object> main = new HashMap<>();
        main.put("page", page);
        main.put("filters", filters);
        main.put("query", query);
        main.put("size",50);

        return request(WanApi.api().getPigeonSearch(main), l);
    }


    /**
     * kind is sent as a one-element list holding type.
     */
    public static Disposable getSearchPigeonDetail(int id, String type,RequestListener<PigeonDetailResponse> l) {
        Map map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(type);
        map.put("id", id);
        map.put("kind",list);
        return request(WanApi.api().getSearchPigeonDetail(map), l);
    }

    /**
     * Asks the detail-style endpoint for the fitness kind only.
     */
    public static Disposable getSearchPigeonFitNess(int id,RequestListener<PigeonDetailFitNess> l) {
        Map map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("fitness");
        map.put("kind",list);
        map.put("id", id);
        return request(WanApi.api().getSearchPigeonFitNess(map), l);
    }

    /**
     * Asks for the blood kind only.
     */
    public static Disposable getSearchPigeonBlood(int id,RequestListener<PigeonDetailBlood> l) {
        Map map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("blood");
        map.put("kind",list);
        map.put("id", id);
        return request(WanApi.api().getSearchPigeonBlood(map), l);
    }

    /**
     * Here kind is a bare string "stock" rather than a list, and index is the page number.
     */
    public static Disposable getSearchPigeonDetailLog(  int index,int id,RequestListener<PigeonDetailLog> l) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("kind", "stock");
        map.put("page", index);
        map.put("size", 50);
        return request(WanApi.api().getSearchPigeonDetailLog(map), l);
    }


    public static Disposable getBloodbook(int id,String gid,RequestListener<BloodBookResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("gid", gid);
        // refresh is always sent as true.
        map.put("refresh", true);
        return request(WanApi.api().getBloodbook(map), l);
    }


    public static Disposable getBloodbookDetail(int pigeonId, String gid,RequestListener<BloodBookResponse.BloodDetail> l) {
        // kind is a one-element String array here, where the other detail calls use a List.
        String[] kind = new String[1];
        kind[0] = "pedigree_list";
        Map<String, Object> map = new HashMap<>();
        map.put("id", pigeonId);
        map.put("gid", gid);
        map.put("kind", kind);
        return request(WanApi.api().getBloodbookDetail(map), l);
    }



    /**
     * The reply is a list of lists of Self nodes for the given pigeon id and depth.
     */
    public static Disposable getBloodbookEdit(   int  pid  ,  int  depth, RequestListener< List<List<BloodBookResponse.Data.Self>>> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", pid);
        map.put("depth", depth);
        return request(WanApi.api().getBloodbookEdit(map), l);
    }

    /**
     * Paged pedigree lookup by query, with the page size fixed at 50.
     */
    public static Disposable getPedigree(  int index,String query,RequestListener<PedigreeResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", index);
        map.put("query", query);
        map.put("size", 50);
        return request(WanApi.api().getPedigree(map), l);
    }

    /**
     * Sends the nested Self lists with their depth. Every Self field that Gson includes goes out,
     * position among them.
     */
    public static Disposable updateBloodBook(List<List<BloodBookResponse.Data.Self>> list,  int depth,RequestListener<List<String>> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("blood_book_tree",list);
        map.put("blood_book_depth",depth);
        return request(WanApi.api().updateBloodBook(map), l);
    }

}
