/*
 * Holds the app's shared constants: string keys, numeric codes for responses, login types and
 * activity requests, Chinese labels for pigeon states, kinds and properties, object-storage
 * settings, and fifteen palette colors. The palette is the only computed value, built by rgb when
 * the class first initializes. Some strings and arrays are public but not final, so any caller can
 * reassign them.
 */
package com.beldanix.cloud.model;

import android.graphics.Color;

/**
 * 常量
 */

public class AppConstants {

    public static final String STAGE = "";

    public static final String CRASH_ID = "YOUR_CRASH_APP_ID";

    public static final String COOKIE_SAVE = "LocalCookieStore";

    public static final String PHONE_PERMISSION_NEVER_ASK = "PHONE_PERMISSION_NEVER_ASK"; //永不询问

    /**
     * The value starts with '?', so it belongs after an image URL that has no query string;
     * appending it to a URL that already has one puts a second '?' into it.
     */
    public static final String WATER_MARK = "?x-oss-process=image/watermark,image_eGd5dW4vd2F0ZXJtYXJrLmpwZw"; //水印

    public static class HttpResponseCode {
        public static final int SUCCESS = 0;  //请求成功
        public static final int INVALID_SESSION_KEY_1 = 4;
        public static final int NET_ERROR = 500; //网络异常
    }


    /**
     * Each key's value equals its constant name except PIGEON_SCORE, which is "PIGEON_RESULT", and
     * SHOW_IDENTIFY, which is "isShowIdentify"; editing a value breaks lookups made with the old
     * string.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String CURRNT_ACCOUNT_TIME = "CURRNT_ACCOUNT_TIME";
    public static final String VIDEO_MAX_TIME = "VIDEO_MAX_TIME";
    public static final String FIRST_FRAME = "FIRST_FRAME";
    public static final String SEARCH_HISTORY_LIST = "SEARCH_HISTORY_LIST";
    public static final String CURRENT_ACCOUNT = "CURRENT_ACCOUNT";
    public static final String MANAGE_PIGEON_TITLE = "MANAGE_PIGEON_TITLE";
    public static final String CHARACTER_DATA = "CHARACTER_DATA";
    public static final String VIDEO_DATA = "VIDEO_DATA";
    public static final String VIDEO_PATH = "VIDEO_PATH";
    public static final String PIGEON_DATA = "PIGEON_DATA";
    public static final String PIGEON_SCORE = "PIGEON_RESULT";
    public static final String PIGEON_SCORE_TITLE = "PIGEON_SCORE_TITLE";
    public static final String PIGEON_ID = "PIGEON_ID";
    public static final String PIGEON_DELETE = "PIGEON_DELETE";
    public static final String PIGEON_EDITOR = "PIGEON_EDITOR";
    public static final String SHED_ID_ORIGIN = "SHED_ID_ORIGIN";
    public static final String SHED_ID_TARGET = "SHED_ID_TARGET";
    public static final String REQUEST_TIME = "REQUEST_TIME";
    public static final String REQUEST_TIME_SELL = "REQUEST_TIME_SELL";
    public static final String SHOW_PROGRESS_TIME = "SHOW_PROGRESS_TIME";
    public static final String UPDATE_TYPE = "UPDATE_TYPE";
    public static final String SHOW_IDENTIFY = "isShowIdentify";

    public static final int UPDATE_GID = 0;
    public static final int UPDATE_SHED = 1;

    public static final String OPNE_INDEX = "OPNE_INDEX";

    public static final int MINE_INDEX = 0;

    /**
     * app相关key
     */
    public static class Login {
        /**
         * 是否登录
         */
        public static final String LOGIN_STATE = "LOGIN_STATE";
        public static final String LOGIN_TYTP = "LOGIN_TYTP";
        public static final int PERSONAL_TYPE = 1;
        public static final int COMPANY_TYPE = 2;
        public static final int DEFAULT_TYPE = 0;
        public static final String REMENBER_PASSWORD = "REMENBER_PASSWORD";
        public static final String NOLOGIN_REGISTER = "NOLOGIN_REGISTER";
        public static final String SHOW_LOGIN = "SHOW_LOGIN";
        public static final String IS_SET_PASSWORD = "IS_SET_PASSWORD";
    }

    public static final int PASSWORD_MIN_LENG = 6;
    public static final int PASSWORD_MAX_LENG = 20;

    /**
     * Ten labels, since the trailing comma adds no element, so an index into this array must stay
     * within 0 to 9.
     */
    public static String[] states = {"在棚", "转赠", "已售", "外出", "淘汰", "死亡", "已参赛", "丢失", "拍卖出售", "参赛未回",};
    /**
     * Six labels, indexes 0 to 5, with 未知 last; fertilitys below has three, indexes 0 to 2.
     */
    public static String[] kinds = {"保姆鸽", "外籍鸽", "种鸽", "销售鸽", "参赛鸽", "未知"};
    public static String[] fertilitys = {"正常", "不正常", "无法生育"};

    /**
     * Parallel to kindTitles: the same index pairs a key with its title, e.g. index 1 pairs
     * "feather" with "羽色", so both arrays must keep the same length and order.
     */
    public static String[] propertyKinds = {"eye", "feather", "kind", "health", "fertility"};
    public static String[] kindTitles = {"眼砂", "羽色", "品类", "健康", "生育"};

    /**
     * Filled once during class initialization by passing each hex string through rgb; a malformed
     * string here would throw ExceptionInInitializerError when the class first initializes.
     */
    public static final int[] MATERIAL_COLORS = {
            rgb("#c23531"), rgb("#2f4554"), rgb("#61a0a8"),
            rgb("#d48265"), rgb("#91c7ae"), rgb("#749f83"),
            rgb("#ca8622"), rgb("#bda29a"), rgb("#6e7074"),
            rgb("#546570"), rgb("#c4ccd3"), rgb("#4BABDE"),
            rgb("#FFDE76"), rgb("#E43C59"), rgb("#37A2DA")
    };

    /**
     * Strips '#', parses the rest as base 16 and masks out the red, green and blue bytes to build
     * an opaque color. For "#c23531", 0xc23531 gives r=194, g=53, b=49. An eight-digit "#AARRGGBB"
     * value loses its alpha byte to the masks, and a non-hex string throws NumberFormatException.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * 请求码
     */
    public class RequestCode {
        /**
         * Every value in this class is distinct, so a result callback can tell requests apart, and
         * all stay below 65536, the limit for request codes started from fragments.
         */
        public static final int REQUEST_LOGIN = 10001;
        public static final int REQUEST_CODE_CHOOSE = 10002;    // 选择一组图片
        public static final int REQUEST_CHARACTER_EDIT = 10003;
        public static final int REQUEST_VIDEO_RECORD = 10004;
        public static final int REQUEST_PIGEON_OPREATION_ID = 10005;
        public static final int REQUEST_PIGEON_OPREATION_SHED = 10006;
        public static final int REQUEST_TAB_ME = 10007;
        public static final int REQUEST_TAB_RECORD = 10008;
        public static final int REQUEST_GAME_ENTRANCE = 10009;
        public static final int REQUEST_UPLOAD_POTRAIT = 10010;
        public static final int REQ_QR_CODE = 11002;
        public static final int REQ_PERM_CAMERA = 11003;
        public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;
        public static final int REQUEST_FILE_CHOOSER_CODE = 10011;
        public static final int REQUEST_IMAGE_DOWNLOAD = 10012;
        public static final int REQUEST_MATCH_LIST = 10013;
        public static final int REQUEST_FILE_DOWNLOAD = 10014;
        public static final int REQUEST_PICTURE_SELECTOR = 10015;
        public static final int REQUEST_PICTURE_TAKE_PHOTO = 10016;
        public static final int REQUEST_PICTURE_SAVE = 10017;
    }

    public static String IMG_URL = "LOCAL_IMG_URL";
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";


    public static final String bucketName = "examplebucket";
    public static final String endpointHOst = "oss-cn-beijing.aliyuncs.com"; // https://oss-cn-beijing.aliyuncs.com
    /**
     * Built at compile time by prefixing the scheme to endpointHOst, so changing the host there
     * changes this value too.
     */
    public static final String endpoint = "https://" + endpointHOst; // https://oss-cn-beijing.aliyuncs.com
    /**
     * A path without a host; it has to be joined to a base address before a token can be
     * requested.
     */
    public static final String stsServer = "/api/coachapp/v1/oss/security/token";
    /**
     * Asks the storage service for a copy resized to width 250; like WATER_MARK it begins with
     * '?', so the two cannot both be appended to one URL as they stand.
     */
    public static final String OSS_RESIZE = "?x-oss-process=image/resize,w_250";


    public static final String PrivacyAgreement = "kaier_pigeon_privacy_agreement.html";

    public static String appauthkey = "krminiappauthkey";

    public static String accessToken_ = "AccessToken_";
    public static String userName = "userName";
    public static String userRole = "userRole";

    public static String DST_FOLDER_NAME = "Pigeon";
    public static final String IS_AGREE = "_IS_AGREE_";
}
