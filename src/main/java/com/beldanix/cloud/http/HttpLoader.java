/*
 * Sends the app's HTTP requests to the backend and hands the replies back on the Android main
 * thread. The constructor gets one service object for NetUtil.BASE_URL from RetrofitManager and
 * keeps it in newsApi, and every request method goes through that object. Each method either
 * builds a request body (a Gson JsonObject or a PigeonDetailRequest) or passes its arguments
 * straight through, then calls the matching service method. It sets the work to run on the RxJava
 * io scheduler and delivery to run on the main thread. Most methods subscribe the caller's
 * HttpListener and return the Subscription, while a few return the Observable for the caller to
 * subscribe to.
 */
package com.beldanix.cloud.http;

import com.google.gson.JsonObject;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.detail.Detail4;
import com.beldanix.cloud.model.request.PigeonDetailRequest;
import com.beldanix.cloud.model.response.AuthorityResponse;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.model.response.BloodBookResponse;
import com.beldanix.cloud.model.response.BloodInheritResponse;
import com.beldanix.cloud.model.response.BloodResponse;
import com.beldanix.cloud.model.response.CarrierPigeonResponse;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.model.response.CoachListResponse;
import com.beldanix.cloud.model.response.CountResponse;
import com.beldanix.cloud.model.response.HutsResponse;
import com.beldanix.cloud.model.response.InventotyResponse;
import com.beldanix.cloud.model.response.LocationResponse;
import com.beldanix.cloud.model.response.LoginResponse;
import com.beldanix.cloud.model.response.ManagePigeonResponse;
import com.beldanix.cloud.model.response.MissionsResponse;
import com.beldanix.cloud.model.response.PigeonAttrResponse;
import com.beldanix.cloud.model.response.PigeonDetailResponse;
import com.beldanix.cloud.model.response.PigeonHealthRecordResponse;
import com.beldanix.cloud.model.response.PigeonStateRecordResponse;
import com.beldanix.cloud.model.response.PostMissionResponse;
import com.beldanix.cloud.model.response.PosterResponse;
import com.beldanix.cloud.model.response.PropertyResponse;
import com.beldanix.cloud.model.response.SearchPigeonResponse;
import com.beldanix.cloud.model.response.SellPigeonResponse;
import com.beldanix.cloud.model.response.ShedPigeonListResponse;
import com.beldanix.cloud.model.response.ShedsResponse;
import com.beldanix.cloud.model.response.ShedsTreeResponse;
import com.beldanix.cloud.model.response.StatusResponse;
import com.beldanix.cloud.model.response.UserInfoResponse;
import com.beldanix.cloud.model.response.VersionResponse;
import com.beldanix.cloud.util.NetUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no per-request state, so one instance can serve overlapping calls; the only fields are the
 * shared instance and the service object.
 */
public class HttpLoader {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static HttpLoader instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Since the constructor is public, code that calls new HttpLoader() directly gets a separate
     * instance with its own service object.
     */
    public static HttpLoader getInstance() {
        if (instance == null) {
            instance = new HttpLoader();
        }
        return instance;
    }

    /**
     * Set once in the constructor and never reassigned, so every method on an instance calls the
     * same service object and the same base URL.
     */
    private ApiEndpointService newsApi;

    /**
     * Runs the RetrofitManager lookup once per instance; going through getInstance keeps it to one
     * lookup for the shared instance.
     */
    public HttpLoader() {
        newsApi = RetrofitManager.getApi(ApiEndpointService.class, NetUtil.BASE_URL);
    }

    /**
     * Sends the number under the key "phone" and the code under "verifycode", so the parameter
     * name moblie does not appear on the wire. With Gson, a null argument becomes a JSON null
     * value for that key rather than leaving the key out.
     */
    public Subscription login(String moblie, String verifycode, HttpListener<LoginResponse> listHttpListener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", moblie);
        jsonObject.addProperty("verifycode", verifycode);
        // subscribeOn moves the call onto the io scheduler, and observeOn moves the listener's
        // callbacks onto the main thread so it can touch views. observeOn must come before
        // subscribe, or delivery would stay on the io thread. Unsubscribing the returned
        // Subscription stops further callbacks to the listener.
        return newsApi.login(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * Takes no arguments; the service call alone decides which user is meant.
     */
    public Subscription getUserInfo(HttpListener<UserInfoResponse> listHttpListener) {
        return newsApi.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * The body holds only the "phone" key. The reply is read as a plain BaseResponse, so the
     * listener gets no typed payload.
     */
    public Subscription getVerify(String moblie, HttpListener<BaseResponse> listHttpListener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", moblie);
        return newsApi.getVerify(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * Passes the timestamp through unchanged as the only argument of the service call.
     */
    public Subscription getPigeonList(long timestamp,HttpListener<CarrierPigeonResponse> listHttpListener) {
        return newsApi.getPigeonList(timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * Same shape as getPigeonList, but calls getSellPigeonList and parses the reply as
     * SellPigeonResponse.
     */
    public Subscription getSellPigeonList(long timestamp,HttpListener<SellPigeonResponse> listHttpListener) {
        return newsApi.getSellPigeonList(timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 获取 数量统计
     */
    public Subscription getCount(HttpListener<CountResponse> listHttpListener) {
        return newsApi.getCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 我的 血统
     */
    public Subscription getBloodData(HttpListener<BloodResponse> listHttpListener) {
        return newsApi.getBloodData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 我的 产地
     */
    public Subscription getLocationData(HttpListener<LocationResponse> listHttpListener) {
        return newsApi.getLocationData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 我的产权
     */
    public Subscription getPropertyData(String kind, HttpListener<PropertyResponse> listHttpListener) {
        // Forwards kind unchanged; this class does not check it.
        return newsApi.getPropertyData(kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 我的 任务
     */
    public Subscription getMissions(HttpListener<MissionsResponse> listHttpListener) {
        return newsApi.getMissions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * post 我的 任务
     */
    public Subscription postMissions(int pk, String hut, HttpListener<PostMissionResponse> listHttpListener) {
        // Gson stores pk as a JSON number and hut as a JSON string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pk", pk);
        jsonObject.addProperty("hut", hut);
        return newsApi.postMissions(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * huts 获取 笼舍列表
     */
    public Subscription getHuts(HttpListener<HutsResponse> listHttpListener) {
        return newsApi.getHuts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 搜索 鸽
     */
    public Subscription getSearchPigeons(String kind, String queryType, String query, int page, int pageSize, HttpListener<SearchPigeonResponse> listHttpListener) {
        // The parameter names differ from the wire keys: kind is sent as "search_type", query as
        // "keyword" and pageSize as "page_size". For example, page 2 with pageSize 20 gives
        // "page":2 and "page_size":20 as JSON numbers.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("search_type", kind);
        jsonObject.addProperty("query_type", queryType);
        jsonObject.addProperty("keyword", query);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("page_size", pageSize);
        return newsApi.getSearchPigeons(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 获取 管鸽列表
     */
    public Subscription getManagePigeonLists(String query, HttpListener<ManagePigeonResponse> listHttpListener) {
        // Passes the query string straight through as the only argument.
        return newsApi.getManagePigeonLists(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 获取 管母鸽列表
     */
    public Subscription getFemalePigeonLists(String query, HttpListener<ManagePigeonResponse> listHttpListener) {
        // Calls a different service method from getManagePigeonLists and adds the fixed first
        // argument "1" before the caller's query; the caller cannot change that value.
        return newsApi.getFemalePigeonLists("1", query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 获取 配种列表
     */
    public Subscription getBreedPigeonList(String query, int kind, HttpListener<ManagePigeonResponse> listHttpListener) {
        // Passes query and the int kind through in that order; no range check is made on kind
        // here.
        return newsApi.getBreedPigeonList(query, kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 获取所有 笼舍
     */
    public Subscription getSheds(HttpListener<ShedsResponse> listHttpListener) {
        return newsApi.getSheds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 获取鸽子详情
     */
    public Subscription getPigeonDetail(String gid, HttpListener<PigeonDetailResponse> listHttpListener) {
        // The gid string is forwarded unchanged.
        return newsApi.getPigeonDetail(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     * 获取 血统
     */
    public Subscription getBloodInheritList(String gid, HttpListener<BloodInheritResponse> listHttpListener) {
        return newsApi.getBloodInheritList(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 获取鸽子各种属性
     */
    public Subscription getPigeonAttr(String kind, HttpListener<PigeonAttrResponse> listHttpListener) {
        // The kind string is forwarded unchanged to pick which attribute set the reply holds.
        return newsApi.getPigeonAttr(kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     * 编辑鸽子信息
     */
    public Observable<BaseResponse> editPigeonInfo(String gid, int gender, String eyes, String feather, String star, String gname) {
        // Returns the Observable without subscribing, so the caller must subscribe to get the
        // BaseResponse and can chain it with other calls. gender goes out as a JSON number, and
        // the eyes parameter is sent under the singular key "eye".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("gender", gender);
        jsonObject.addProperty("eye", eyes);
        jsonObject.addProperty("feather", feather);
        jsonObject.addProperty("star", star);
        jsonObject.addProperty("gname", gname);
        return newsApi.pigeonInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 编辑鸽子
     */
    public Observable<BaseResponse> editPigeonPresellInfo(String gid, String channel, String recommend_price, String price, String note) {
        // Also returns an unsubscribed Observable. recommend_price and price are strings, so they
        // go out as JSON strings and not numbers; any formatting is up to the caller.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("channel", channel);
        jsonObject.addProperty("recommend_price", recommend_price);
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("note", note);
        return newsApi.pigeonPresellInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 取消验光预约
     */
    public Subscription reserveDel(String gid, HttpListener<BaseResponse> listHttpListener) {
        // The body carries only "gid".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        return newsApi.reserveDel(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 鸽子产品预约验光保存
     */
    public Subscription reserveSave(String gid, String info, HttpListener<BaseResponse> listHttpListener) {
        // Sends the gid and the info string under "gid" and "info"; info is not checked or parsed
        // here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("info", info);
        return newsApi.reserveSave(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }



    /**
     *  健康
     */
    public Subscription healthUpdate( JsonObject jsonObject, HttpListener<BaseResponse> listHttpListener) {
        // The caller builds the whole body and it is sent as-is, so the key names and values are
        // entirely up to the caller.
        return newsApi.healthUpdate(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     *  繁育
     */
    public Subscription fertilityUpdate( JsonObject jsonObject, HttpListener<BaseResponse> listHttpListener) {
        // Like healthUpdate, the body comes ready-made from the caller and this method only adds
        // the scheduling and the subscription.
        return newsApi.fertilityUpdate(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     *  调笼
     */
    public Subscription movePigeon( JsonObject jsonObject, HttpListener<BaseResponse> listHttpListener) {
        // The body is forwarded unchanged; this class has no knowledge of its keys.
        return newsApi.movePigeon(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     * 复训室转出（转种鸽）
     */
    public  Subscription  leaveShed(JsonObject jsonObject, HttpListener<BaseResponse> listHttpListener){
        // Forwards the caller's JsonObject and reports the result as a plain BaseResponse.
        return newsApi.leaveShed(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     * 获取 库存
     */
    public Subscription getInventotyData(HttpListener<InventotyResponse> listHttpListener) {
        // The public name is spelled getInventotyData but it calls the service method
        // getInventory.
        return newsApi.getInventory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 教练列表
     */
    public  Subscription  getcoachList( HttpListener<CoachListResponse> listHttpListener){
        // Takes no parameters and delivers a CoachListResponse.
        return newsApi.getcoachList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }

    /**
     * 消息列表（公告Notice）
     */
    public  Subscription  getNoticeList( int offset, HttpListener<BaseResponse> listHttpListener){
        // The offset is passed as given; the caller tracks how far the list has been read. The
        // reply is parsed only as BaseResponse.
        return newsApi.getNoticeList(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     * 消息列表（记录Record）
     */
    public  Subscription  getRecordList( int offset, HttpListener<BaseResponse> listHttpListener){
        // Pages by offset like getNoticeList but calls getRecordList.
        return newsApi.getRecordList(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }



    /**
     * 我的验光
     */
    public  Subscription  getReservation( int page, HttpListener<BaseResponse> listHttpListener){
        // Pages by a page number, not an offset.
        return newsApi.getReservation(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }



    /**
     * 管鸽的状态
     */
    public Subscription getStatusData(HttpListener<StatusResponse> statusResponseHttpListener) {
        // Always passes the fixed string "state" to getStatus; the caller cannot pick another
        // value.
        return newsApi.getStatus("state")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statusResponseHttpListener);
    }


    /**
     * 获取笼舍树形列表
     */
    public Subscription getPigeonShedsTree(HttpListener<ShedsTreeResponse> httpListener) {
        // Takes no arguments and delivers the whole tree in one ShedsTreeResponse.
        return newsApi.getPigeonShedsTree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }

    /**
     * 获取笼舍鸽子列表
     */
    public Subscription getShedPigeons(int location_id, int page, int pageSize, HttpListener<ShedPigeonListResponse> httpListener) {
        // Forwards location_id, page and pageSize in that order; the numbers are not checked here.
        return newsApi.getPigeonShedPigeons(location_id, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }

    /**
     * 鸽子飞行记录
     */
    public Subscription getPigeonStateRecords(String gid, int page, int pageSize, HttpListener<PigeonStateRecordResponse> httpListener) {
        // The gid plus page and pageSize choose which slice of records comes back.
        return newsApi.getPigeonStateRecords(gid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }

    /**
     * 鸽子健康记录
     */
    public Subscription getPigeonHealthRecords(String gid, int page, int pageSize, HttpListener<PigeonHealthRecordResponse> httpListener) {
        // Same paging arguments as getPigeonStateRecords, sent to the health-record service
        // method.
        return newsApi.getPigeonHealthRecords(gid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }
    /**
     *  获取当前版本信息
     */
    public  Subscription  getVersionInfo(HttpListener<VersionResponse> listHttpListener){
        // Takes no arguments; any comparison with the installed version happens in the listener.
        return newsApi.getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     * 砥砺人和属性
     */
    public Observable<CharacterDetailResponse> getCharacterDetail(String gid) {
        // Returns the Observable unsubscribed, so nothing reaches a caller until it subscribes. It
        // calls getPigeonCharacterDetail with the gid unchanged.
        return newsApi.getPigeonCharacterDetail(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 规格 性能
     */
    public Subscription postCharacter(Detail4 detail4, HttpListener<BaseResponse> httpListener) {
        // copyCardData fills the request from detail4. This method, postCharacterVideo and
        // postCharacterImg all post to the same postCharacter service method, each with a
        // differently filled request.
        PigeonDetailRequest pigeonDetailRequest = new PigeonDetailRequest();
        pigeonDetailRequest.copyCardData(detail4);
        return newsApi.postCharacter(pigeonDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }
    /**
     * 视频封面
     */
    public Subscription postCharacterVideo(CharacterDetailResponse.DataDTO.Videos videos, String pigeonId, HttpListener<BaseResponse> httpListener) {
        // Sets only videos and gid; the other request fields keep whatever the new
        // PigeonDetailRequest starts with, so the body carries just this update.
        PigeonDetailRequest pigeonDetailRequest = new PigeonDetailRequest();
        pigeonDetailRequest.videos = videos;
        pigeonDetailRequest.gid = pigeonId;
        return newsApi.postCharacter(pigeonDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }
    /**
     * 图片
     */
    public Subscription postCharacterImg(String gid, String url, HttpListener<BaseResponse> httpListener) {
        // Puts the url in postImage and sets gid; no other field is filled.
        PigeonDetailRequest pigeonDetailRequest = new PigeonDetailRequest();
        pigeonDetailRequest.postImage = url;
        pigeonDetailRequest.gid = gid;
        return newsApi.postCharacter(pigeonDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }

    /**
     * poster
     */
    public Subscription getPoster(String gid, HttpListener<PosterResponse> httpListener) {
        // The gid is forwarded unchanged and the reply is parsed as PosterResponse.
        return newsApi.getPoster(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }

    /**
     * getAuthority
     */
    public Subscription getAuthority(HttpListener<AuthorityResponse> httpListener) {
        // No arguments are passed; the reply is parsed as AuthorityResponse.
        return newsApi.getAuthority()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpListener);
    }

    /**
     * One of two overloads that call getBloodBook with the same pk. This one subscribes the
     * listener and returns the Subscription.
     */
    public Subscription getBloodBookData(String pk, HttpListener<BloodBookResponse> listHttpListener) {
        return newsApi.getBloodBook(pk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHttpListener);
    }


    /**
     * This overload returns the Observable for the caller to subscribe to or combine. Each call
     * builds its own chain, so calling both overloads calls getBloodBook twice.
     */
    public Observable<BloodBookResponse> getBloodBookData(String pk) {
        return newsApi.getBloodBook(pk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
