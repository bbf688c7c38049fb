/*
 * Declares the HTTP contract for the app's backend: the server roots, the result codes, and a
 * Retrofit interface in which every method is a POST to a path relative to the base URL. Callers
 * get an implementation through WanApi.api(), call a method with a Map or bean body, and subscribe
 * to the RxJava Observable it returns, which emits one WanResponse wrapping the typed payload.
 * Most request bodies are untyped String-to-Object maps, so the keys each endpoint needs are fixed
 * by the calling code, not by this contract. Some paths are declared more than once with different
 * result types, so the method chosen decides which model the same server JSON is parsed into.
 */
package com.beldanix.cloud.http;

import com.beldanix.cloud.module.dict.model.DictResponse;
import com.beldanix.cloud.module.home.model.BannerBean;
import com.beldanix.cloud.module.home.model.HomeOrderBean;
import com.beldanix.cloud.module.home.model.HomeStockBean;
import com.beldanix.cloud.module.home.model.OrderOverViewBean;
import com.beldanix.cloud.module.home.model.OrderRequestBean;
import com.beldanix.cloud.module.home.model.StockOverViewBean;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;
import com.beldanix.cloud.module.login.model.LoginBean;
import com.beldanix.cloud.module.login.model.VerifyCodeResponse;
import com.beldanix.cloud.module.main.model.UpdateBean;
import com.beldanix.cloud.module.mine.model.AppConfigBean;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.pair.model.EggResponse;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.PairResponse;
import com.beldanix.cloud.module.pair.model.PairTaskResponse;
import com.beldanix.cloud.module.pair.model.RingResponse;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonAcceptResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.model.PigeonListResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonShareResponse;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonInfoResponse;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.role.model.RolePermission;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.module.search.model.PedigreeResponse;
import com.beldanix.cloud.module.search.model.PigeonDetailBlood;
import com.beldanix.cloud.module.search.model.PigeonDetailFitNess;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.share.model.PigeonRenewResponse;
import com.beldanix.cloud.module.share.model.PigeonShareListResponse;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;
import com.beldanix.cloud.module.stage.model.StageMenuBean;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.module.usermanage.model.InviteCode;
import com.beldanix.cloud.module.usermanage.model.InviteCodeResponse;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import per.goweii.rxhttp.request.Api;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Adds only static members and nested types to the library's Api base class; it holds no instance
 * state of its own, only constants and the service contract.
 */
public class WanApi extends Api {

    private static final String HEADER_USER_AGENT = "User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X " +
            "10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.84 Safari/537.36";

    /**
     * Shared entry point for every request: passes the ApiService interface to the inherited
     * api(Class) factory, which returns an object implementing each endpoint declared below, so a
     * call reads WanApi.api().login(map) followed by a subscribe.
     */
    public static ApiService api() {
        // The class literal fixes the generic type, so the factory's result is already an
        // ApiService and callers need no cast.
        return api(ApiService.class);
    }

    /**
     * Result codes to compare against a response's status code; they are plain int constants
     * rather than an enum, so any other number the server sends passes through untouched and the
     * comparing code must decide what it means.
     */
    public static class ApiCode {
        /**
         * Zero marks success, so a check such as code == SUCCESS treats every nonzero value,
         * including 401 and 1000, as a failure.
         */
        public static final int SUCCESS = 0;
        /**
         * Same number as the HTTP Unauthorized status, used here as an application-level code for
         * a caller that is not logged in.
         */
        public static final int FAILED_NOT_LOGIN = 401;
        /**
         * Its negative value keeps it apart from the zero and positive codes above.
         */
        public static final int FAILED_NO_CACHE = -9000;
        public static final int ERROR = 1000;
    }

    /**
     * Every root ends with "/" because Retrofit resolves a relative path such as "auth/login" by
     * replacing whatever follows the last slash of the base; without the trailing slash the final
     * "app" segment would be dropped from every request.
     */
    public static class ApiConfig {
        public static final String RELEASE_URL = "https://app-host.example/api/app/";
        public static final String DAPI_URL = "http://dapi.app-host.example/app/";

        /**
         * Same path layout as RELEASE_URL, on a different host.
         */
        public static final String TEST_URL = "https://test.app-host.example/api/app/";

        /**
         * Single switch between environments: since every path below is relative, pointing
         * BASE_URL at TEST_URL or DAPI_URL moves all endpoints at once. Being a static final
         * String with a constant initializer, it is inlined into classes that read it, so those
         * classes must be recompiled after a change.
         */
        public static final String BASE_URL = RELEASE_URL;
    }

    public interface ApiService {

        /**
         * Like most endpoints here it takes a Map, so the required keys are not checked at compile
         * time; a missing or misspelled key goes to the server as-is and only the server's
         * response reveals it.
         */
        @POST("auth/send/sms")
        Observable<WanResponse<VerifyCodeResponse>> getVerifyCode(@Body Map<String,Object> map);

        /**
         * Shares no state with the SMS request above; any value from that response that login
         * needs must be copied into this map by the caller.
         */
        @POST("auth/login")
        Observable<WanResponse<LoginBean>> login(@Body Map<String,Object> map);

        /**
         * The data type is a List, so the payload at this path must be a JSON array; an object
         * there would fail conversion before reaching the subscriber.
         */
        @POST("auth/menu")
        Observable<WanResponse<List<StageMenuBean>>> getMenus(@Body Map<String,Object> map);

        /**
         * Permissions for the signed-in account, served from an auth path, unlike
         * pigeonry/permission further down.
         */
        @POST("auth/permissions")
        Observable<WanResponse<PermissionSelfResponse>> getSelfPermissions(@Body Map<String,Object> map);

        /**
         * No parameter, so Retrofit sends the POST with an empty body; the two overview calls
         * below and getUserInfo work the same way.
         */
        @POST("dashboard/carousel")
        Observable<WanResponse<List<BannerBean>>> getBanner();

        /**
         * Stock and order totals come from separate paths and separate models, so a screen showing
         * both must subscribe to both Observables and combine them itself.
         */
        @POST("statistic/stock/overview")
        Observable<WanResponse<StockOverViewBean>> getStockOverview();
        @POST("statistic/order/overview")
        Observable<WanResponse<OrderOverViewBean>> getOrderOverview();
        /**
         * Chart data for stock takes filter keys in a map, while the matching order call below
         * takes a typed bean.
         */
        @POST("statistic/stock/data")
        Observable<WanResponse<HomeStockBean>> getStockPie(@Body Map<String,Object> map);

        /**
         * The converter turns OrderRequestBean's fields into JSON keys, so renaming a field there
         * changes what the server receives unless the converter is told otherwise.
         */
        @POST("statistic/order/data")
        Observable<WanResponse<HomeOrderBean>> getOrderData(@Body OrderRequestBean request);


        /**
         * Empty-body POST; which account is read has to be settled outside this interface, since
         * the method carries no identifying parameter.
         */
        @POST("auth/user/info")
        Observable<WanResponse<UserInfoBean>> getUserInfo();

        /**
         * Write endpoints such as this type their payload as String, so the data field is read as
         * a plain string and success is judged from the status code.
         */
        @POST("auth/profile/update")
        Observable<WanResponse<String>> updateProfile(@Body Map<String,Object> map);

        /**
         * Same path as getAppConfig below; the two methods differ only in result type, so one JSON
         * response is parsed into UpdateBean or AppConfigBean depending on which method is called,
         * and both models must fit it.
         */
        @POST("app/config")
        Observable<WanResponse<UpdateBean>> update(@Body Map<String,Object> map);
        /**
         * Any change to the app/config response shape affects UpdateBean and AppConfigBean
         * together.
         */
        @POST("app/config")
        Observable<WanResponse<AppConfigBean>> getAppConfig(@Body Map<String,Object> map);
        /**
         * Returns InviteCode, the same type joinPigeonRy yields, so creating and joining hand the
         * caller the same model.
         */
        @POST("pigeonry/create")
        Observable<WanResponse<InviteCode>> ceatePigeonRy(@Body Map<String,Object> map);
        /**
         * Reads the pigeonry selected by the map's keys; the result type lives in the pigeonhouse
         * module rather than a pigeonry one.
         */
        @POST("pigeonry/info")
        Observable<WanResponse<PigeonInfoResponse>> getPigeonryInfo(@Body Map<String,Object> map);
        /**
         * Roles follow the create, browse, update, delete pattern used throughout: only browse
         * returns a model, the three writes return String.
         */
        @POST("pigeonry/role/create")
        Observable<WanResponse<String>> createRole(@Body Map<String,Object> map);

        /**
         * Listing data comes back wrapped in RoleResponse rather than a bare list.
         */
        @POST("pigeonry/role/browse")
        Observable<WanResponse<RoleResponse>> getRoleList(@Body Map<String,Object> map);

        /**
         * Update and delete take the same kind of map as create; which role is targeted is decided
         * by the keys the caller supplies.
         */
        @POST("pigeonry/role/update")
        Observable<WanResponse<String>> updateRole(@Body Map<String,Object> map);

        @POST("pigeonry/role/delete")
        Observable<WanResponse<String>> deleteRole(@Body Map<String,Object> map);
        /**
         * Joining yields an InviteCode just as creation does, letting callers handle both results
         * with one code path.
         */
        @POST("pigeonry/join")
        Observable<WanResponse<InviteCode>> joinPigeonRy(@Body Map<String,Object> map);
        /**
         * Edits the pigeonry; the result is a String payload like the other writes.
         */
        @POST("pigeonry/update")
        Observable<WanResponse<String>> updatePigeonRy(@Body Map<String,Object> map);

        /**
         * Members are listed through ContactListResponse; the update and delete calls below act on
         * entries picked by the map's keys.
         */
        @POST("pigeonry/user/browse")
        Observable<WanResponse<ContactListResponse>> getContactList(@Body Map<String,Object> map);
        @POST("pigeonry/user/update")
        Observable<WanResponse<String>> updateUser(@Body Map<String,Object> map);
        @POST("pigeonry/user/delete")
        Observable<WanResponse<String>> deleteUser(@Body Map<String,Object> map);
        /**
         * Same path as getRolePermission just after; the server returns one JSON shape, parsed
         * into PermissionResponse or RolePermission according to the method chosen, so both types
         * must match that shape.
         */
        @POST("pigeonry/permission")
        Observable<WanResponse<PermissionResponse>> getPermissions(@Body Map<String,Object> map);
        /**
         * #pigeonry/permission
         * */
        @POST("pigeonry/permission")
        Observable<WanResponse<RolePermission>> getRolePermission(@Body Map<String,Object> map);
        /**
         * #pigeonry/dovecote/create 鸽棚创建
         * */
        @POST("pigeonry/dovecote/create")
        Observable<WanResponse<String>> createShed(@Body Map<String,Object> map);
        /**
         * #pigeonry/dovecote/delete 鸽棚删除
         * */
        @POST("pigeonry/dovecote/delete")
        Observable<WanResponse<String>> deleteShed(@Body Map<String,Object> map);
        /**
         * #pigeonry/dovecote/update 鸽棚编辑
         * */
        @POST("pigeonry/dovecote/update")
        Observable<WanResponse<String>> updateShed(@Body Map<String,Object> map);
        /**
         * #pigeonry/dovecote/browse 鸽棚列表
         * */
        @POST("pigeonry/dovecote/browse")
        Observable<WanResponse<ShedListResponse>> getShedList(@Body Map<String,Object> map);

        /**
         * #pigeon/stock/delete 鸽子删除
         * */
        @POST("pigeon/stock/delete")
        Observable<WanResponse<String>> deletePigeon(@Body Map<String,Object> map);
        /**
         * #pigeon/stock/browse 鸽子列表（在饲）
         * */
        @POST("pigeon/stock/browse")
        Observable<WanResponse<PigeonListResponse>> getPigeonList(@Body Map<String,Object> map);
        /**
         * #pigeon/stock/detail 鸽子详情头部/水印
         * */
        @POST("pigeon/stock/detail")
        Observable<WanResponse<PigeonDataBean>> getPigeonDetail(@Body Map<String,Object> map);

        /**
         * #pigeonry/option/browse 选项列表
         * */
        @POST("pigeonry/option/browse")
        Observable<WanResponse<DictResponse>> dictList(@Body Map<String,Object> map);
        /**
         * #pigeonry/option/kind/browse 选项种类列表
         * */
        @POST("pigeonry/option/kind/browse")
        Observable<WanResponse<List<String>>> dictTypeList();

        //OPTION
        /**
         * #pigeonry/option/lookup 血统查询
         * */
        @POST("pigeonry/option/lookup")
        Observable<WanResponse<OptionsResponse>> getOptionsInfo(@Body Map<String,Object> map);
        /**
         * #pigeonry/option/pedigree 血统查询
         * */
        @POST("pigeonry/option/pedigree")
        Observable<WanResponse<PedigreeResponse>> getPedigree(@Body Map<String,Object> map);
        /**
         * #pigeonry/option/update 选项编辑
         * */
        @POST("pigeonry/option/update")
        Observable<WanResponse<String>> updateDict(@Body Map<String,Object> map);

        /**
         * #pigeonry/option/create 选项创建
         * */
        @POST("pigeonry/option/create")
        Observable<WanResponse<String>> createDict(@Body Map<String,Object> map);

        /**
         * #pigeonry/option/delete 选项删除
         * */
        @POST("pigeonry/option/delete")
        Observable<WanResponse<String>> deleteDict(@Body Map<String,Object> map);
        /**
         * #pigeonry/option/ocr/pigeon 脚环识别
         * */
        @POST("pigeonry/option/ocr/pigeon")
        Observable<WanResponse<List<OcrComitResponse>>> getPigeonRingList(@Body Map<String,Object> map);

        /*Pair*/
        /**
         * #breed/task/browse 配对任务列表
         * */
        @POST("breed/task/browse")
        Observable<WanResponse<PairTaskResponse>> getBreedList(@Body Map<String,Object> map);
        /**
         * #breed/task/create 配对任务创建
         * */
        @POST("breed/task/create")
        Observable<WanResponse<String>> createPair(@Body Map<String,Object> map);
        /**
         * #breed/task/update 配对任务编辑
         * */
        @POST("breed/task/update")
        Observable<WanResponse<String>> updatePair(@Body Map<String,Object> map);
        /**
         * #breed/task/delete 配对任务删除
         * */
        @POST("breed/task/delete")
        Observable<WanResponse<String>> deleteBreed(@Body Map<String,Object> map);
        //Breed
        /**
         * #breed/record/browse 配对记录列表
         * */
        @POST("breed/record/browse")
        Observable<WanResponse<PairResponse>> getBreedRecordList(@Body Map<String,Object> map);
        /**
         * #breed/record/create 配对记录创建
         * */
        @POST("breed/record/create")
        Observable<WanResponse<String>> createRecord(@Body Map<String,Object> map);
        /**
         * #breed/record/update 配对记录编辑
         * */
        @POST("breed/record/update")
        Observable<WanResponse<String>> updateRecord(@Body Map<String,Object> map);
        /**
         * #breed/record/delete 配对记录删除
         * */
        @POST("breed/record/delete")
        Observable<WanResponse<String>> deleteRecord(@Body Map<String,Object> map);
        /**
         * #breed/record/detail 配对记录详情
         * */
        @POST("breed/record/detail")
        Observable<WanResponse<PairRecordDetailResponse>> getRecordDetail(@Body Map<String,Object> map);
        //egg
        /**
         * #breed/egg/browse 玩蛋记录列表
         * */
        @POST("breed/egg/browse")
        Observable<WanResponse<EggResponse>> getEggRecordList(@Body Map<String,Object> map);
        /**
         * #breed/egg/create 玩蛋记录创建
         * */
        @POST("breed/egg/create")
        Observable<WanResponse<String>> createEgg(@Body Map<String,Object> map);
        /**
         * #breed/egg/update 玩蛋记录编辑
         * */
        @POST("breed/egg/update")
        Observable<WanResponse<String>> updateEgg(@Body Map<String,Object> map);
        /**
         * #breed/egg/delete 玩蛋记录删除
         * */
        @POST("breed/egg/delete")
        Observable<WanResponse<String>> deleteEggRecord(@Body Map<String,Object> map);
        //ring
        /**
         * #breed/ring/browse 套换脚记录列表
         * */
        @POST("breed/ring/browse")
        Observable<WanResponse<RingResponse>> getRingRecordList(@Body Map<String,Object> map);
        /**
         * #breed/ring/create 套换脚记录创建
         * */
        @POST("breed/ring/create")
        Observable<WanResponse<String>> createRing(@Body Map<String,Object> map);
        /**
         * #breed/ring/update 套换脚记录编辑
         * */
        @POST("breed/ring/update")
        Observable<WanResponse<String>> updateRing(@Body Map<String,Object> map);
        /**
         * #breed/ring/delete 套换脚记录删除
         * */
        @POST("breed/ring/delete")
        Observable<WanResponse<String>> deleteRingRecord(@Body Map<String,Object> map);
        /**
         * #pigeon/browse 鸽子搜索
         * */
        @POST("pigeon/browse")
        Observable<WanResponse<PigeonSearchReponse>> getPigeonSearch(@Body Map<String,Object> map);

        /**
         * #pigeon/detail 基础信息
         * */
        @POST("pigeon/detail")
        Observable<WanResponse<PigeonDetailResponse>> getSearchPigeonDetail(@Body Map<String,Object> map);
        /**
         * #pigeon/detail/logs 配种记录和后代
         * */
        @POST("pigeon/detail/logs")
        Observable<WanResponse<PigeonDetailLog>> getSearchPigeonDetailLog(@Body Map<String,Object> map);
        /**
         * #pigeon/detail 血缘信息
         * */
        @POST("pigeon/detail")
        Observable<WanResponse<PigeonDetailBlood>> getSearchPigeonBlood(@Body Map<String,Object> map);
        /**
         * #pigeon/detail 形态数据
         * */
        @POST("pigeon/detail")
        Observable<WanResponse<PigeonDetailFitNess>> getSearchPigeonFitNess(@Body Map<String,Object> map);
        /**
         * #分享 pigeon/share
         * */
        /**
         * #pigeon/share/create
         * */
        @POST("pigeon/share/create")
        Observable<WanResponse<String>> shareCreate(@Body Map<String,Object> map);
        /**
         * #pigeon/share/accept
         * */
        @POST("pigeon/share/accept")
        Observable<WanResponse<PigeonAcceptResponse>> shareAccept(@Body Map<String,Object> map);
        /**
         * #pigeon/share/delete
         * */
        @POST("pigeon/share/delete")
        Observable<WanResponse<String>> shareDelete(@Body Map<String,Object> map);
        /**
         * #pigeon/share/browse
         * */
        @POST("pigeon/share/browse")
        Observable<WanResponse<PigeonShareListResponse>> shareList(@Body Map<String,Object> map);
        /**
         * #pigeon/share/detail
         * */
        @POST("pigeon/share/detail")
        Observable<WanResponse<PigeonShareResponse>> shareDetail(@Body Map<String,Object> map);
        /**
         * #pigeon/share/renew
         * */
        @POST("pigeon/share/renew")
        Observable<WanResponse<PigeonRenewResponse>> shareRenew(@Body Map<String,Object> map);

        /**
         * #pedigree/detail 获取血缘关系
         * */
        @POST("pedigree/detail")
        Observable<WanResponse<BloodBookResponse>> getBloodbook(@Body Map<String,Object> map);
        /**
         * #pigeon/stock/update/move 鸽子转舍
         * */
        @POST("pigeon/stock/update/move")
        Observable<WanResponse<String>> stockMove(@Body Map<String,Object> map);

        /**
         * #pedigree/scanso 识别鸽子
         * */
        @POST("pedigree/scanso")
        Observable<WanResponse<List<List<OcrComitResponse>>>> scanso(@Body Map<String,Object> map);



        /**
         * #file/upload/oss 上传文件
         */
        @Multipart
        @POST("file/upload/oss")
        Observable<WanResponse<UploadResponse>> uploadImg(@Part MultipartBody.Part file);

        /*扫脚环配对相关*/
        /**
         * #pigeon/stock/create/v2 鸽子创建
         */
        @POST("pigeon/stock/create/v2")
        Observable<WanResponse<String>> createPigeon(@Body PigeonDataBean pigeonDataBean);

        /**
         * #pigeon/stock/scanso/create 识别配对创建鸽子记录
         */
        @POST("pigeon/stock/scanso/create")
        Observable<WanResponse<List<String>>> ocrCreate(@Body Map<String,Object> map);

        /**
         * #pigeon/stock/flatmap/detail 血缘编辑页回显
         */
        @POST("pigeon/stock/flatmap/detail")
        Observable<WanResponse<List<List<BloodBookResponse.Data.Self>>>> getBloodbookEdit(@Body Map<String,Object> map);

        /**
         * pigeon/detail 血缘详情
         */
        @POST("pigeon/detail")
        Observable<WanResponse<BloodBookResponse.BloodDetail>> getBloodbookDetail(@Body Map<String,Object> map);

        /**
         * #pigeon/stock/flatmap/update 编辑血缘
         */
        @POST("pigeon/stock/flatmap/update")
        Observable<WanResponse<List<String>>> updateBloodBook(@Body Map<String,Object> map);
        /**
         * #pigeonry/invitecode/detail 获取邀请码
         */
        @POST("pigeonry/invitecode/detail")
        Observable<WanResponse<InviteCodeResponse>> getInvitecode(@Body Map<String,Object> map);

        /**
         * #pigeonry/invitecode/revamp 刷新邀请码
         */
        @POST("pigeonry/invitecode/revamp")
        Observable<WanResponse<InviteCodeResponse>> refreshInvitecode(@Body Map<String,Object> map);


        /**
         * #pigeon/stock/update/v2  鸽子编辑
         */
        @POST("pigeon/stock/update/v2")
        Observable<WanResponse<String>> updatePigeon(@Body PigeonDataBean pigeonDataBean);
        /**
         * #auth/user/withdraw  恢复用户
         */
        @POST("auth/user/withdraw")
        Observable<WanResponse<String>> recoverUser(@Body Map<String,Object> map);
        /**
         * #auth/user/delete  注销用户
         */
        @POST("auth/user/delete")
        Observable<WanResponse<String>> unRegisterUser(@Body Map<String,Object> map);

        /**
         * #auth/unbind/wechat　账号解除绑定
         * */
        @POST("auth/unbind/wechat")
        Observable<WanResponse<String>> unbindWechat();
        /**
         * #auth/bind/wechat　账号绑定
         * */
        @POST("auth/bind/wechat")
        Observable<WanResponse<BindingWechatResponse>> bindingWechat(@Body Map<String,Object> map);
    }

}
