/*
 * Maps route paths to activity screens and launches them. Each constant pairs a path string with
 * an Activity class. from() turns a path or Uri into a constant by exact path match, and falls
 * back to NULL, whose null class makes navigation do nothing. Callers then either build a URL with
 * url(...) and call navigation(UrlParam...), which hands the whole URL to the activity as the
 * "ROUTER_URL" extra, or call navigationWithBean, which passes one Serializable extra instead.
 * Both ways start the activity from the application context.
 */
package com.beldanix.cloud.utils.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beldanix.basic.core.utils.Utils;
import com.beldanix.cloud.module.dict.activity.DictCreateActivity;
import com.beldanix.cloud.module.dict.activity.DictEditActivity;
import com.beldanix.cloud.module.dict.activity.DictMangerActivity;
import com.beldanix.cloud.module.home.activity.StockDetailActivity;
import com.beldanix.cloud.module.imageshow.activity.ImagePreviewActivity;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.login.activity.BindingPhoneActivity;
import com.beldanix.cloud.module.login.activity.ForgetPasswordActivity;
import com.beldanix.cloud.module.main.activity.WebActivity;
import com.beldanix.cloud.module.mine.activity.AboutMeActivity;
import com.beldanix.cloud.module.mine.activity.ChangePasswordActivity;
import com.beldanix.cloud.module.mine.activity.ChangePhoneActivity;
import com.beldanix.cloud.module.mine.activity.FeedbackActivity;
import com.beldanix.cloud.module.mine.activity.HelperCenterActivity;
import com.beldanix.cloud.module.mine.activity.PersonalInfoActivity;
import com.beldanix.cloud.module.move.activity.PigeonInOutActivity;
import com.beldanix.cloud.module.move.activity.PigeonMoveActivity;
import com.beldanix.cloud.module.move.activity.PigeonSearchForMoveActivity;
import com.beldanix.cloud.module.move.activity.PigeonSearchForPairActivity;
import com.beldanix.cloud.module.ocr.activity.OcrActivity;
import com.beldanix.cloud.module.ocr.activity.OcrListActivity;
import com.beldanix.cloud.module.ocr.activity.OcrListEditActivity;
import com.beldanix.cloud.module.ocr.activity.OcrListSortActivity;
import com.beldanix.cloud.module.ocr.activity.RingListActivity;
import com.beldanix.cloud.module.pair.activity.EggActivity;
import com.beldanix.cloud.module.pair.activity.PairActivity;
import com.beldanix.cloud.module.pair.activity.PairCreateActivity;
import com.beldanix.cloud.module.pair.activity.PairRecordActivity;
import com.beldanix.cloud.module.pair.activity.PairTaskActivity;
import com.beldanix.cloud.module.pair.activity.PairTaskCreateActivity;
import com.beldanix.cloud.module.pair.activity.RingActivity;
import com.beldanix.cloud.module.pair.activity.SplitPairActivity;
import com.beldanix.cloud.module.pigeon.activity.OptionsSelelctActivity;
import com.beldanix.cloud.module.pigeon.activity.PigeonCreateActivity;
import com.beldanix.cloud.module.pigeon.activity.PigeonManagementActivity;
import com.beldanix.cloud.module.pigeon.activity.PigeonUpdateActivity;
import com.beldanix.cloud.module.pigeon.activity.ShareAddActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseCreateActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseJoinActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseManageActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseSelectActivity;
import com.beldanix.cloud.module.role.activity.RoleCreateActivity;
import com.beldanix.cloud.module.role.activity.RoleListActivity;
import com.beldanix.cloud.module.role.activity.RoleManageActivity;
import com.beldanix.cloud.module.search.activity.BindingPigeonActivity;
import com.beldanix.cloud.module.search.activity.BloodInherintActivity;
import com.beldanix.cloud.module.search.activity.FitNessActivity;
import com.beldanix.cloud.module.search.activity.PairShedSelectActivity;
import com.beldanix.cloud.module.search.activity.PigeonDetailActivity;
import com.beldanix.cloud.module.search.activity.PigeonSearchActivity;
import com.beldanix.cloud.module.search.activity.ShakePigeonSearchActivity;
import com.beldanix.cloud.module.search.activity.ShedSelectActivity;
import com.beldanix.cloud.module.share.activity.CreateShareActivity;
import com.beldanix.cloud.module.share.activity.PigeonSearchForShareActivity;
import com.beldanix.cloud.module.share.activity.PigeonShareActivity;
import com.beldanix.cloud.module.shed.activity.ShedCreateActivity;
import com.beldanix.cloud.module.shed.activity.ShedManagementListActivity;
import com.beldanix.cloud.module.usermanage.activity.CoachSearchActivity;
import com.beldanix.cloud.module.usermanage.activity.ContactsActivity;
import com.beldanix.cloud.module.usermanage.activity.ContactsForUserActivity;
import com.beldanix.cloud.module.usermanage.activity.InviteJoinActivity;
import com.beldanix.cloud.module.usermanage.activity.PermissionSelectActivity;
import com.beldanix.cloud.module.usermanage.activity.UserManageActivity;

/**
 * from() matches paths character for character, so a caller must repeat each path exactly as
 * written here, spelling included. A new screen needs a path not already used, because the scan
 * returns the first match in declaration order.
 */
public enum RouterMap {
    WEB("/main/web", WebActivity.class),
    ABOUT_ME("/mine/about_me", AboutMeActivity.class),
    AUTH_LOGIN("/login/auth", AuthActivity.class),
    PERSON_INFO("/mine/person_info", PersonalInfoActivity.class),
    CHANGE_PASSWORD("/mine/change_password", ChangePasswordActivity.class),
    CHANGE_PHONE("/mine/change_phone", ChangePhoneActivity.class),
    FEED_BACK("/mine/feedback", FeedbackActivity.class),
    HELPER_CENTER("/mine/helper_center", HelperCenterActivity.class),

    FORGET_PASSWORD("/login/forget_password", ForgetPasswordActivity.class),

    PIGEON_LIST("/pigeon/list", PigeonManagementActivity.class),
    PIGEON_CREATE("/pigeon/create", PigeonCreateActivity.class),
    PIGEON_UPDATE("/pigeon/update", PigeonUpdateActivity.class),

    PIGEON_HOUSE_SELECT("/shed/house/select", HouseSelectActivity.class),
    PIGEON_HOUSE_CREATE("/shed/house/create", HouseCreateActivity.class),
    PIGEON_HOUSE_JOIN("/shed/house/join", HouseJoinActivity.class),
    PIGEON_HOUSE_MANAGE("/shed/house/manange", HouseManageActivity.class),


    SHED_LIST("/shed/list", ShedManagementListActivity.class),
    SHED_CONTACT("/shed/contact", ContactsForUserActivity.class),
    SHED_CREATE("/shed/create", ShedCreateActivity.class),

    USER_CONTACT("/user/contact", ContactsActivity.class),
    COACH_SEARCH("/coach/search", CoachSearchActivity.class),
    USER_INVITE("/user/invite", InviteJoinActivity.class),
    USER_MANAGE("/user/manage", UserManageActivity.class),
    USER_PERMISSION("/user/permission", PermissionSelectActivity.class),

    ROLE_LIST("/role/list", RoleListActivity.class),
    ROLE_MANAGE("/role/manange", RoleManageActivity.class),
    ROLE_CREATE("/role/create", RoleCreateActivity.class),

    OPTIONS_SELECT("/options/select", OptionsSelelctActivity.class),

    PIGEON_SEARCH("/pigeon/search", PigeonSearchActivity.class),
    SHAKE_PIGEON_SEARCH("/shake/pigeon/search", ShakePigeonSearchActivity.class),
    PIGEON_DETAIL("/pigeon/detail", PigeonDetailActivity.class),
    PIGEON_SEARCH_SHED("/pigeon/search/shed", ShedSelectActivity.class),
    PIGEON_SEARCH_PAIR_SHED("/pigeon/search/pair/shed", PairShedSelectActivity.class),
    IMAGE_PREVIEW("/imge/preview", ImagePreviewActivity.class),

    BLOOD_INHERIT("/blood/inherit", BloodInherintActivity.class),
    FIT_NESS("/fit/ness", FitNessActivity.class),

    PIGEON_MOVE("/pigeon/move", PigeonMoveActivity.class),
    PIGEON_INT_OUT("/pigeon/int/out", PigeonInOutActivity.class),

    PIGEON_PAIR_TASK("/pigeon/pair/task", PairTaskActivity.class),
    PIGEON_PAIR_TASK_CREATE("/pigeon/pair/task/create", PairTaskCreateActivity.class),
    PIGEON_PAIR("/pigeon/pair", PairActivity.class),
    PIGEON_PAIR_CREATE("/pigeon/pair/create", PairCreateActivity.class),

    PIGEON_MOVE_SEARCH("/pigeon/move/search", PigeonSearchForMoveActivity.class),

    PIGEON_PAIR_SEARCH("/pigeon/pair/search", PigeonSearchForPairActivity.class),

    PIGEON_PAIR_RECORD("/pigeon/pair/record", PairRecordActivity.class),

    PIGEON_SPLIT_PAIR("/pigeon/split/pair", SplitPairActivity.class),


    PIGEON_PAIR_EGG("/pigeon/pair/egg", EggActivity.class),
    PIGEON_PAIR_RING("/pigeon/pair/ring", RingActivity.class),

    HOME_STOCK_DETAIL("/home/stock/detail", StockDetailActivity.class),

    SHARE_ADD("/share/add", ShareAddActivity.class),
    PIGEON_SHARE("/pigeon/share", PigeonShareActivity.class),
    CREATE_SHARE("/create/share", CreateShareActivity.class),
    PIGEON_SHARE_SEARCH("/pigeon/share/search", PigeonSearchForShareActivity.class),
    PIGEON_ORC("/pigeon/orc", OcrActivity.class),
    PIGEON_ORC_LIST("/pigeon/orc/list", OcrListActivity.class),
    PIGEON_ORC_LIST_SORT("/pigeon/orc/list/sort", OcrListSortActivity.class),
    PIGEON_ORC_LIST_EDIT("/pigeon/orc/list/edit", OcrListEditActivity.class),

    PIGEON_RING_LIST("/pigeon/ring/list", RingListActivity.class),

    DICT_MANGER("/dict/manger", DictMangerActivity.class),
    DICT_CREATE_MANGER("/dict/create/manger", DictCreateActivity.class),
    DICT_EDIT_MANGER("/dict/edit/manger", DictEditActivity.class),

    BINDING_PHONE("/binding/phone", BindingPhoneActivity.class),
    BINDING_PIGEON("/binding/pigeon", BindingPigeonActivity.class),

    /**
     * Sentinel returned by from() when nothing matches. Its null path never equals a non-empty
     * request, and its null class turns both navigation overloads into no-ops.
     */
    NULL(null, null);

    /**
     * Compared against requested paths, and passed to Router.createUrlByPath when a URL is built.
     */
    private final String path;
    /**
     * Target screen; only NULL has null here.
     */
    private final Class<? extends Activity> clazz;

    RouterMap(String path, Class<? extends Activity> clazz) {
        this.path = path;
        this.clazz = clazz;
    }

    /**
     * Returns NULL at once for null or empty input. Otherwise it returns the first constant whose
     * path equals the input exactly, with case and trailing slashes significant: "/pigeon/detail"
     * gives PIGEON_DETAIL, while "/pigeon/detail/" gives NULL.
     */
    public static RouterMap from(String path) {
        if (!TextUtils.isEmpty(path)) {
            // values() allocates a fresh array on every call, so each lookup copies the constant
            // list once.
            final RouterMap[] routers = values();
            for (RouterMap map : routers) {
                if (TextUtils.equals(map.path, path)) {
                    return map;
                }
            }
        }
        return NULL;
    }

    /**
     * Uses only the Uri's path, so scheme, host and query are ignored: a path of /pigeon/pair with
     * query id=3 resolves to PIGEON_PAIR. getPath() is called directly, so uri must be non-null; a
     * Uri without a path yields null and therefore NULL.
     */
    public static RouterMap from(Uri uri) {
        return from(uri.getPath());
    }

    /**
     * isExist and isNull are exact opposites, and both compare by identity, which holds for enum
     * constants.
     */
    public boolean isExist() {
        return this != NULL;
    }

    public boolean isNull() {
        return this == NULL;
    }

    public boolean isWeb() {
        return this == WEB;
    }

    /**
     * The base URL comes entirely from Router.createUrlByPath applied to this constant's path.
     */
    public String url() {
        return Router.createUrlByPath(path);
    }

    /**
     * Appends each param in order as key=value, without URL encoding, and returns the base URL
     * unchanged when there are none. With id=5 and sex=1 the result is the base URL plus
     * ?id=5&sex=1. If the base URL already carries a '?', the first param is joined with '&'
     * instead.
     */
    public String url(UrlParam... params) {
        final StringBuilder builder = new StringBuilder(url());
        for (UrlParam param : params) {
            // The builder is rechecked on every pass, so only the first param adds '?' and each
            // later one adds '&'.
            if (builder.indexOf("?") == -1) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append(param.key);
            builder.append("=");
            builder.append(param.value);
        }
        return builder.toString();
    }

    /**
     * Public entry for URL launches: the full URL built from params reaches the target activity as
     * the ROUTER_URL extra.
     */
    public void navigation(UrlParam... params) {
        navigation(url(params));
    }

    /**
     * Package-private, so code outside this package launches only through the public methods. A
     * null clazz, which only NULL has, returns before any Intent is built.
     */
    void navigation(String url) {
        if (clazz == null) {
            return;
        }
        // Any exception while building or starting the intent is caught and discarded, so a failed
        // launch returns without telling the caller.
        try {
            // Explicit Intent built on the application context from Utils.getAppContext(), so no
            // Activity reference is needed.
            final Intent intent = new Intent(Utils.getAppContext(), clazz);
            intent.putExtra("ROUTER_URL", url);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context; without it the launch throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getAppContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Public entry for launches that carry one Serializable object instead of a URL.
     */
    public void navigationWithBean(BeanParam param) {
        navigation(param);
    }

    /**
     * Mirrors navigation(String), including the null-class return, the NEW_TASK flag and the
     * swallowed exceptions. The one difference is that this path sets no ROUTER_URL extra, only
     * the bean's value under the bean's own key.
     */
    void navigation(BeanParam param) {
        if (clazz == null) {
            return;
        }
        try {
            final Intent intent = new Intent(Utils.getAppContext(), clazz);
            // param.key is read inside the try, so a null param raises an exception that the catch
            // below discards.
            intent.putExtra(param.key, param.value);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getAppContext().startActivity(intent);
        } catch (Exception ignored) {

        }
    }
}
