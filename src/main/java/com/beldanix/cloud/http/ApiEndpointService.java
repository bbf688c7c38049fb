/*
 * Declares the Retrofit endpoints for a coach-app backend under /api/coachapp/v1, each returning
 * an RxJava 1 Observable of a typed response model. Retrofit can only build it with an RxJava call
 * adapter, and the JsonObject bodies need a converter such as Gson. Inputs travel either as query
 * parameters or as a request body. Every fixed path starts with "/", so Retrofit resolves it
 * against the host root of the base URL and drops any path the base URL carries. getApiServicePost
 * instead takes a caller-supplied URL plus Digest, Timestamp and Session-ID headers, which the
 * caller computes beforehand.
 */
package com.beldanix.cloud.http;

import com.google.gson.JsonObject;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The interface is package-private, so only code in this package can hand it to Retrofit.create.
 * Several paths are shared, and only the HTTP method or the parameters tell the calls apart. For
 * example, GET archive/pigeon reads a pigeon's details while POST to the same path edits its
 * record, and GET and POST search/pigeon, quest/missions and quest/reserve pair up the same way.
 * getPoster and getPigeonPoster hit one path, and they differ only in whether a gid query is sent.
 * Retrofit omits a query or header whose String value is null. Primitive int and long parameters
 * such as page, offset or timestamp are always sent.
 */
interface ApiEndpointService {
    /**
     * 获取验证码
     */
    @POST("/api/coachapp/v1/account/verify")
    Observable<BaseResponse> getVerify(@Body JsonObject params);

    /**
     * 登录
     */
    @POST("/api/coachapp/v1/account/login")
    Observable<LoginResponse> login(@Body JsonObject params);

    /**
     * 获取用户信息
     */
    @GET("/api/coachapp/v1/account/info")
    Observable<UserInfoResponse> getUserInfo();

    /**
     * 获取用户所拥有的权限
     */
    @GET("/api/coachapp/v1/base/info")
    Observable<AuthorityResponse> getAuthority();

    /**
     * 信鸽搜索
     * @param query 查询条件,可选lng_gid,hut_gid,eid和pct后四位
     */
    @GET("/api/coachapp/v1/search/coach/pigeons")
    Observable<ManagePigeonResponse> getManagePigeonLists(@Query("query") String query);

    /**
     * 种鸽搜索
     * @param kind cock-公 hen-母
     * @param query 查询条件
     */
    @GET("/api/coachapp/v1/coach/pigeon")
    Observable<ManagePigeonResponse> getFemalePigeonLists(@Query("kind") String kind, @Query("query") String query);


    /**
     * 过滤搜素信鸽
     * @param query 查询条件,可选lng_gid,hut_gid,eid和pct后四位
     * @param typ 查询类型 1-信鸽 2-后备
     */
    @GET("/api/coachapp/v1/search/pigeon")
    Observable<ManagePigeonResponse> getBreedPigeonList(@Query("query") String query, @Query("kind") int typ);

    /**
     * 信鸽搜索属性
     */
    @GET("/api/coachapp/v1/search/pigeon/attr")
    Observable<PigeonAttrResponse> getPigeonAttr(@Query("kind") String typ);

    /**
     * 查看信鸽详情（通用）
     */
    @GET("/api/coachapp/v1/archive/pigeon")
    Observable<PigeonDetailResponse> getPigeonDetail(@Query("gid") String gid);

    /**
     * 繁殖-出仓
     */
    @POST("/api/coachapp/v1/search/pigeon")
    Observable<SearchPigeonResponse> getSearchPigeons(@Body JsonObject params);

    /**
     * 信鸽数量统计
     */
    @GET("/api/coachapp/v1/count")
    Observable<CountResponse> getCount();

    /**
     * 信鸽控制
     */
    @POST("/api/coachapp/v1/pigeon/state")
    Observable<BaseResponse> leaveShed(@Body JsonObject params);

    /**
     * 查看信鸽鸽舍
     */
    @GET("/api/coachapp/v1/archive/huts")
    Observable<ShedsResponse> getSheds();

    /**
     * 移动鸽舍
     */
    @POST("/api/coachapp/v1/pigeon/location")
    Observable<BaseResponse> movePigeon(@Body JsonObject params);

    /**
     * 获取信鸽位置信息
     */
    @GET("/api/coachapp/v1/count/location")
    Observable<LocationResponse> getLocationData();

    /**
     * 获取信鸽hp血量信息
     */
    @GET("/api/coachapp/v1/count/blood")
    Observable<BloodResponse> getBloodData();

    /**
     * 后备信鸽鸽籍编辑
     */

    @POST("/api/coachapp/v1/archive/pigeon")
    Observable<BaseResponse> pigeonInfo(@Body JsonObject params);

    /**
     * 信鸽出售编辑
     */

    @POST("/api/coachapp/v1/archive/pigeon/presell")
    Observable<BaseResponse> pigeonPresellInfo(@Body JsonObject params);


    /**
     * 信鸽属性信息
     */
    @GET("/api/coachapp/v1/count/property")
    Observable<PropertyResponse> getPropertyData(@Query("kind") String kind);

    /**
     * 信鸽巢舍列表信息
     */
    @GET("/api/coachapp/v1/shed/tree")
    Observable<ShedsTreeResponse> getPigeonShedsTree();

    /**
     * 巢舍内信鸽列表
     */
    @GET("/api/coachapp/v1/shed/pigeons")
    Observable<ShedPigeonListResponse> getPigeonShedPigeons(@Query("location_id") int location, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 信鸽基地下户主列表
     *
     */
    @GET("/api/coachapp/v1/archive/coaches")
    Observable<CoachListResponse> getcoachList();

    /**
     * 基地信鸽列表
     *
     */
    @GET("/api/coachapp/v1/archive/pigeons")
    Observable<CarrierPigeonResponse> getPigeonList(@Query("timestamp") long timestamp);

    /**
     * 基地拍卖信鸽列表
     *
     */
    @GET("/api/coachapp/v1/archive/sellpigeons")
    Observable<SellPigeonResponse> getSellPigeonList(@Query("timestamp") long timestamp);

    /**
     * 信鸽特征详情
     *
     */
    @GET("/api/coachapp/v1/pigeon/feature/info")
    Observable<CharacterDetailResponse> getPigeonCharacterDetail(@Query("gid") String gid);

    /**
     * 更新信鸽特征详情
     *
     */
    @POST("/api/coachapp/v1/update/pigeon/feature")
    Observable<BaseResponse> postCharacter(@Body() PigeonDetailRequest request);

    /**
     * 带签名请求头的通用POST请求
     */
    @POST
    Observable<BaseResponse> getApiServicePost(
            @Url String url,
            @Body JsonObject params,
            @Header("Digest") String digest,
            @Header("Timestamp") String timestamp,
            @Header("Session-ID") String sessionid
    );

    /**
     * 信鸽轮播图
     *
     */
    @GET("/api/coachapp/v1/pigeon/poster")
    Observable<PosterResponse> getPoster(@Query("gid") String gid);

    /**
     * 信鸽海报模板
     */
    @GET("/api/coachapp/v1/pigeon/poster")
    Observable<PosterResponse> getPigeonPoster();

    /**
     * 获取版本信息
     */
    @GET("/api/coachapp/v1/app/version")
    Observable<VersionResponse> getVersionInfo();

    /**
     * 在库信鸽状态统计
     */
    @GET("/api/coachapp/v1/count/instore")
    Observable<StatusResponse> getStatus(@Query("kind") String kind);

    /**
     * 信鸽血统书
     */
    @GET("/api/coachapp/v1/blood/book")
    Observable<BloodBookResponse> getBloodBook(@Query("gid") String gid);

    /**
     * 更新信鸽繁殖状态
     */
    @POST("/api/coachapp/v1/pigeon/fertility")
    Observable<BaseResponse> fertilityUpdate(@Body JsonObject params);

    /**
     * 更新信鸽或后备的健康状态
     */
    @POST("/api/coachapp/v1/pigeon/health")
    Observable<BaseResponse> healthUpdate(@Body JsonObject params);


    /**
     * 血统表
     */
    @GET("/api/coachapp/v1/archive/pigeon/bloodtree")
    Observable<BloodInheritResponse> getBloodInheritList(@Query("gid") String gid);

    /**
     * 任务分段信息
     *
     */
    @GET("/api/coachapp/v1/quest/missions")
    Observable<MissionsResponse> getMissions();

    /**
     * 任务提交
     *
     */
    @POST("/api/coachapp/v1/quest/missions")
    Observable<PostMissionResponse> postMissions(@Body JsonObject params);

    /**
     * 信鸽公告
     */
    @GET("/api/coachapp/v1/account/notice")
    Observable<BaseResponse> getNoticeList(@Query("offset") int offset);

    /**
     * 信鸽任务记录
     */
    @GET("/api/coachapp/v1/quest/records")
    Observable<BaseResponse> getRecordList(@Query("offset") int offset);

    /**
     * 预定任务接口
     *
     */
    @POST("/api/coachapp/v1/quest/reserve")
    Observable<BaseResponse> reserveSave(@Body JsonObject params);

    /**
     * 删除预定任务接口
     *
     */
    @POST("/api/coachapp/v1/quest/reserve/del")
    Observable<BaseResponse> reserveDel(@Body JsonObject params);

    /**
     * 信鸽预约任务
     */
    @GET("/api/coachapp/v1/quest/reserve")
    Observable<BaseResponse> getReservation(@Query("page") int page);

    /**
     * 巢舍库存
     *
     */
    @GET("/api/coachapp/v1/quest/inventory")
    Observable<InventotyResponse> getInventory();

    /**
     * 巢舍列表
     *
     */
    @GET("/api/coachapp/v1/quest/huts")
    Observable<HutsResponse> getHuts();

    /**
     * 信鸽健康记录
     *
     */
    @GET("/api/coachapp/v1/pigeon/health/record")
    Observable<PigeonHealthRecordResponse> getPigeonHealthRecords(@Query("gid") String gid,@Query("page") int page,@Query("page_size") int page_size);
    /**
     * 信鸽状态记录
     *
     */
    @GET("/api/coachapp/v1/pigeon/state/record")
    Observable<PigeonStateRecordResponse> getPigeonStateRecords(@Query("gid") String gid,@Query("page") int page,@Query("page_size") int page_size);
}
