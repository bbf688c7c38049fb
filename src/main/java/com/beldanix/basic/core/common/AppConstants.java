/*
 * Holds app-wide constants: string keys for options and extras, request and response codes, fixed
 * URLs, index-based label arrays and two color palettes built during class initialization by rgb.
 * Some fields, such as IMG_URL, accessToken_ and the label arrays, are not final, so they can be
 * reassigned at run time and every reader sees the change.
 */
package com.beldanix.basic.core.common;

import android.graphics.Color;

/**
 * 常用变量配置列表
 * Options的Key值都是string型
 */

public class AppConstants {
    public static final int UPDATE_GID =0 ;
    public static final int UPDATE_SHED = 1;
    public static final String SHED_ID_TARGET="SHED_ID_TARGET";
    public static final String UPDATE_TYPE ="UPDATE_TYPE" ;
    public static final String SHED_ID_ORIGIN ="SHED_ID_ORIGIN" ;
    public static final int PASSWORD_MIN_LENG = 6;
    public static final int PASSWORD_MAX_LENG = 20;
    public static final String PIGEON_DATA ="PIGEON_DATA" ;
    public static final String MANAGE_PIGEON_TITLE = "MANAGE_PIGEON_TITLE";
    public static final String PIGEON_ID = "PIGEON_ID";
    public static final String PIGEON_GID = "PIGEON_GID";
    public static final String PIGEON_PAIR_DATA = "PIGEON_PAIR_DATA";
    public static final String PIGEON_DELETE = "PIGEON_DELETE";
    public static final String PIGEON_EDITOR = "PIGEON_EDITOR";
    public static final String PIGEON_SCORE = "PIGEON_RESULT";
    public static final String PIGEON_SCORE_TITLE = "PIGEON_SCORE_TITLE";
    public static final String CRASH_ID = "YOUR_CRASH_APP_ID";

    public static class Login {
        public static final String NOLOGIN_REGISTER = "NOLOGIN_REGISTER";
        public static final String LOGIN_STATE = "LOGIN_STATE";
        public static final String REMENBER_PASSWORD = "REMENBER_PASSWORD";
        public static final String SHOW_LOGIN = "SHOW_LOGIN";
        public static final String LOGIN_TYTP ="LOGIN_TYTP" ;
        public static final String IS_SET_PASSWORD = "IS_SET_PASSWORD";
        public static final int DEFAULT_TYPE = 0;
        public static final int PERSONAL_TYPE =1;
        public static final int COMPANY_TYPE=2;

    }

    //用户是否同意协议
    public static final String IS_AGREE ="_IS_AGREE_" ;
    public static final String IS_GUIDE ="_IS_GUIDE_" ;


    public static final String OPTIONS_DATA ="OPTIONS_DATA" ;

    public static final String CONFIG_ABOUT_US ="about_us" ;
    public static final String CONFIG_APP_VERSION ="app_version" ;
    public static final String CONFIG_USER_CENTER = "user_center";


    public static final String IP_FILINGS = "https://beian.miit.gov.cn/";
    public static final String PIRVATE_PROTCOL ="https://app.example/privacy";
    public static final String USER_TERMS ="https://app.example/terms" ;





    /**
     * 请求码
     */
    public class RequestCode {
        /**
         * RequestCode is a non-static inner class, but its static final ints are compile-time
         * constants, so they are read as AppConstants.RequestCode.X with no instance. Values run
         * 10001 to 10017 without gaps, then 11002 to 11004, and each is distinct.
         */
        public static final int REQUEST_LOGIN = 10001;
        public static final int REQUEST_CODE_CHOOSE = 10002;
        public static final int REQUEST_CODE_CHOOSE_1 = 10003;
        public static final int REQUEST_CODE_CHOOSE_2 = 10004;
        public static final int REQUEST_CODE_CHOOSE_3 = 10005;
        public static final int REQUEST_CODE_CHOOSE_4 = 10006;
        public static final int REQUEST_AUDIO = 10007;
        public static final int REQUEST_TAB_RECORD = 10008;
        public static final int REQUEST_GAME_ENTRANCE = 10009;
        public static final int REQUEST_UPLOAD_POTRAIT = 10010;

        public static final int REQUEST_FILE_CHOOSER_CODE = 10011;
        public static final int REQUEST_IMAGE_DOWNLOAD = 10012;
        public static final int REQUEST_MATCH_LIST = 10013;
        public static final int REQUEST_FILE_DOWNLOAD = 10014;
        public static final int REQUEST_PICTURE_SELECTOR = 10015;
        public static final int REQUEST_PICTURE_TAKE_PHOTO = 10016;
        public static final int REQUEST_PICTURE_SAVE  =  10017;

        public static final int REQ_QR_CODE = 11002;
        public static final int REQ_PERM_CAMERA = 11003;
        public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;
    }

    public static final int MINE_INDEX = 0;
    public static final String OPNE_INDEX ="OPNE_INDEX" ;


    /**
     * 响应码
     */
    public static class HttpResponseCode {

        /**
         * These are plain ints, not HTTP statuses: SUCCESS is 0, INVALID_SESSION_KEY_1 is 4 and
         * NET_ERROR is 500, so all three are distinct.
         */
        public static final int INVALID_SESSION_KEY_1 = 4;
        public static final int SUCCESS = 0;
        public static final int NET_ERROR = 500;
    }

    public static final String COMMON_DATA ="COMMON_DATA" ;

    // sts地址
    public static final String stsServer = "/api/coachapp/v1/oss/security/token";
    public static String IMG_URL ="LOCAL_IMG_URL" ;
    public static final String endpointHOst ="oss-cn-beijing.aliyuncs.com" ;
    /**
     * endpoint repeats endpointHOst with an https scheme as a separate literal, so changing the
     * region means editing both lines together.
     */
    public static final String endpoint ="https://oss-cn-beijing.aliyuncs.com" ;

    public static final String bucketName= "YOUR_BUCKET_NAME";
    /**
     * OSS_RESIZE and WATER_MARK are Alibaba Cloud OSS image-processing query strings. Each begins
     * with '?', so it only forms a valid query when appended to a URL that has no query yet.
     */
    public static final String OSS_RESIZE= "?x-oss-process=image/resize,w_250";
    public static final String WATER_MARK= "?x-oss-process=image/watermark,image_eGd5dW4vd2F0ZXJtYXJrLmpwZw";
    // 本地存储
    public static String accessToken_ ="AccessToken_";
    public static String userName ="userName" ;
    public static String userRole ="userRole" ;
    /**
     * states, kinds and fertilitys are display labels looked up by index: states has 10 entries (0
     * to 9), kinds 6 with the last meaning unknown, and fertilitys 3. Reordering any of them
     * changes which label an existing index maps to.
     */
    public static String[] states = {"在棚", "转赠", "已售", "外出", "淘汰", "死亡", "已参赛","丢失","拍卖出售","参赛未回"};
    public static String[] kinds = {"保姆鸽", "外籍鸽", "种鸽","销售鸽","参赛鸽","未知"};
    public static String[] fertilitys = {"正常", "不正常", "无法生育"};
    /**
     * propertyKinds and kindTitles are parallel 5-entry arrays matched by index, for example "eye"
     * at 0 with 眼砂 and "fertility" at 4 with 生育, so both must be edited together.
     */
    public static String[] propertyKinds = {"eye", "feather", "kind", "health", "fertility"};
    public static String[] kindTitles = {"眼砂", "羽色","品类", "健康", "生育"};

    public static final String DATA_SIZE ="DATA_SIZE" ;
    public static final String CURRENT_ACCOUNT ="CURRENT_ACCOUNT" ;
    //请求时间
    public static final String REQUEST_TIME ="REQUEST_TIME" ;
    public static final String REQUEST_TIME_SELL ="REQUEST_TIME_SELL" ;
    public static final String SHOW_PROGRESS_TIME ="SHOW_PROGRESS_TIME" ;
    public static final String CURRNT_ACCOUNT_TIME ="CURRNT_ACCOUNT_TIME" ;
    public static final String PHONE_PERMISSION_NEVER_ASK ="PHONE_PERMISSION_NEVER_ASK" ;
    //授权码
    public static String appauthkey ="krminiappauthkey" ;

    public final static String STAGE = "";

    public static String DST_FOLDER_NAME = "Pigeon";

    /**
     * Holds 20 opaque colors computed once at class initialization, in pairs of a stronger tone
     * followed by a lighter one, such as #4080FF then #94BFFF. rgb is declared further down but
     * can still be called here, because methods, unlike fields, need no earlier declaration.
     */
    public static final int[] MATERIAL_COLORS = {
            rgb("#4080FF"), rgb("#94BFFF"),
            rgb("#57A9FB"), rgb("#9FD4FD"),
            rgb("#FF7D00"), rgb("#FFCF8B"),
            rgb("#4CD263"), rgb("#7BE118"),
            rgb("#A871E3"), rgb("#C396ED"),
            rgb("#F7BA1E"), rgb("#FADC6D"),
            rgb("#9FD118"), rgb("#C9E96C"),
            rgb("#F979B7"), rgb("#F99DC7"),
            rgb("#14C9C9"), rgb("#89E9E0"),
            rgb("#E865DF"), rgb("#F7BAEF")
    };

    /**
     * The '#' is stripped, the digits are parsed in base 16 and cast to int, and each 8-bit
     * channel is masked out. For "#4080FF": 0x4080FF gives r = 64, g = 128, b = 255, and Color.rgb
     * returns an opaque color. Any alpha digits in an 8-digit value are dropped, since only the
     * low 24 bits are read.
     */
    public static int rgb(String hex) {
        // A non-hex or empty string throws NumberFormatException. Because the palettes call rgb
        // during static initialization, a bad literal there makes loading AppConstants fail with
        // ExceptionInInitializerError.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * Holds 20 colors taken mostly from MATERIAL_COLORS in a different order, adding the
     * near-white #F6F6F6 and leaving out #F7BAEF.
     */
    public static final int[] MATERIAL_COLORS2 = {
            rgb("#4080FF"), rgb("#C9E96C"),
            rgb("#94BFFF"), rgb("#F6F6F6"),
            rgb("#FADC6D"), rgb("#14C9C9"),
            rgb("#57A9FB"), rgb("#9FD4FD"),
            rgb("#FF7D00"), rgb("#FFCF8B"),
            rgb("#4CD263"), rgb("#7BE118"),
            rgb("#A871E3"), rgb("#C396ED"),
            rgb("#F7BA1E"), rgb("#9FD118"),
            rgb("#F979B7"), rgb("#F99DC7"),
            rgb("#89E9E0"), rgb("#E865DF")
    };

    public static final String FIRST_FRAME = "FIRST_FRAME";

    public static final String VIDEO_PATH = "VIDEO_PATH";

    public static final String VIDEO_DATA = "VIDEO_DATA";

    public static final String USER_MANAGE = "USER_MANAGE";

    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    public static final String TASK_ID = "TASK_ID";

    public static final String SHOW_IDENTIFY="isShowIdentify";

    public static final String SEARCH_HISTORY_LIST ="SEARCH_HISTORY_LIST" ;

    public static final String HOME_STOCK_MORE ="HOME_STOCK_MORE" ;

    public static final  String COOKIE_SAVE="LocalCookieStore";
    public static String YEAR= "year";
    public static String MONTH= "month";
    public static String SELFPERMISSIONS= "selfPermissions";

    public static final  String VIDEO_MAX_TIME="VIDEO_MAX_TIME";

    public static final String DEVICE_ID ="DEVICE_ID" ;

}
