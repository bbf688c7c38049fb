/*
 * Gson maps the detail response for a single pigeon into one DataDTO, with nested ReserveDTO and
 * BreedingDTO objects. Numeric fields are mostly Integer, so a missing key leaves null, while
 * saleable is a primitive int that defaults to 0. Several values the sample shows empty, such as
 * price and recommend_price, are kept as strings rather than numbers, so they are never parsed.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PigeonDetailResponse extends BaseResponse {

    /**
     * data : {"name":"郑州电视台","gid":"g1002yu5n","reserve":null,"saleable":0,"shed":"元宵节","channel":"","note":"","kind":0,"blood":"四河路普-披美拉多巴眉球","fertility":"","state":24,"gname":"g0895380g","price":"","star":"","age":"1  岁-03  月-9   天","game":"段位无","origin":"中国大陆","gender":1,"health":"","shed_1":"空运-临沂-总经理-1栋-01","shed_2":"空运","shed_3":"临沂","shed_4":"总经理","area":"","race":"中距离","eye":"普通眶","feather":"普通羽","recommend_price":"","presell":0,"case":"非正常大赛","breeding":[{"name":"","value":"","verbose_name":"配偶郑州电视台的信息"},{"name":"zhengzhoudianshita","value":"郑州电视台(β02期) 配亲","verbose_name":"配偶水手长的信息"},{"name":"shuishouzhang","value":"水手长(β02期) 配亲","verbose_name":"胤信-纳威的信息"},{"name":"yinxinnawei","value":"胤信-纳威(β02期) 配亲","verbose_name":"伟亚-兹迪亚的信息"},{"name":"weiyazidiya","value":"伟亚-兹迪亚(2219) 配亲","verbose_name":"胤昌-罗殷的信息"},{"name":"yinchangluoyin","value":"胤昌-罗殷(2221) 配亲","verbose_name":"信斯-傲美克斯的信息"},{"name":"xinsiaomeikesi","value":"信斯-傲美克斯(2219) 配亲","verbose_name":"菲狄-佥丹的信息"},{"name":"feidilondoludi","value":"菲狄-佥丹(2221) 配亲","verbose_name":"兹迪亚-尼尼加的信息"},{"name":"zidiyaninijia","value":"兹迪亚-尼尼加(2048) 配亲","verbose_name":"布罗斯-茨费拉格(De Biano)的信息"},{"name":"bulosifeilage","value":"布罗斯-茨费拉格(De Biano)(6639) 配亲","verbose_name":"路梅斯拉-路非的信息"},{"name":"lumeisilafei","value":"路梅斯拉-路非(俯斯铁) 配亲","verbose_name":"纪隋-德罗列的信息"},{"name":"jisuideroulie","value":"纪隋-德罗列(俯斯铁) 配亲"}]}
     */

    @SerializedName("data")
    public DataDTO data;

    /**
     * Implements Serializable, which Java serialization requires of every non-transient field type
     * as well; that is why BreedingDTO and ReserveDTO implement it too.
     */
    public static class DataDTO implements Serializable {
        /**
         * name : 郑州电视台
         * gid : g1002yu5n
         * reserve : null
         * saleable : 0
         * shed : 元宵节
         * channel :
         * note :
         * kind : 0
         * blood : 四河路普-披美拉多巴眉球
         * fertility :
         * state : 24
         * gname : g0895380g
         * price :
         * star :
         * age : 1  岁-03  月-9   天
         * game : 段位无
         * origin : 中国大陆
         * gender : 1
         * health :
         * shed_1 : 空运-临沂-总经理-1栋-01
         * shed_2 : 空运
         * shed_3 : 临沂
         * shed_4 : 总经理
         * area :
         * race : 中距离
         * eye : 普通眶
         * feather : 普通羽
         * recommend_price :
         * presell : 0
         * case : 非正常大赛
         * breeding : [{"name":"","value":"","verbose_name":"配偶郑州电视台的信息"},{"name":"zhengzhoudianshita","value":"郑州电视台(β02期) 配亲","verbose_name":"配偶水手长的信息"},{"name":"shuishouzhang","value":"水手长(β02期) 配亲","verbose_name":"胤信-纳威的信息"},{"name":"yinxinnawei","value":"胤信-纳威(β02期) 配亲","verbose_name":"伟亚-兹迪亚的信息"},{"name":"weiyazidiya","value":"伟亚-兹迪亚(2219) 配亲","verbose_name":"胤昌-罗殷的信息"},{"name":"yinchangluoyin","value":"胤昌-罗殷(2221) 配亲","verbose_name":"信斯-傲美克斯的信息"},{"name":"xinsiaomeikesi","value":"信斯-傲美克斯(2219) 配亲","verbose_name":"菲狄-佥丹的信息"},{"name":"feidilondoludi","value":"菲狄-佥丹(2221) 配亲","verbose_name":"兹迪亚-尼尼加的信息"},{"name":"zidiyaninijia","value":"兹迪亚-尼尼加(2048) 配亲","verbose_name":"布罗斯-茨费拉格(De Biano)的信息"},{"name":"bulosifeilage","value":"布罗斯-茨费拉格(De Biano)(6639) 配亲","verbose_name":"路梅斯拉-路非的信息"},{"name":"lumeisilafei","value":"路梅斯拉-路非(俯斯铁) 配亲","verbose_name":"纪隋-德罗列的信息"},{"name":"jisuideroulie","value":"纪隋-德罗列(俯斯铁) 配亲"}]
         */

        @SerializedName("name")
        public String name;
        @SerializedName("gid")
        public String gid;
        /**
         * The sample payload sends reserve as null, so this field can be null and must be checked
         * before coach, info or state is read.
         */
        @SerializedName("reserve")
        public ReserveDTO reserve;
        /**
         * A primitive int, so a missing key leaves 0 rather than null, unlike the Integer fields
         * beside it.
         */
        @SerializedName("saleable")
        public int saleable;
        @SerializedName("shed")
        public String shed;
        @SerializedName("channel")
        public String channel;
        @SerializedName("note")
        public String note;
        /**
         * Integer, so a missing key leaves null; unboxing it into an int would then throw
         * NullPointerException.
         */
        @SerializedName("kind")
        public Integer kind;
        @SerializedName("blood")
        public String blood;
        @SerializedName("fertility")
        public String fertility;
        @SerializedName("state")
        public Integer state;
        @SerializedName("gname")
        public String gname;
        /**
         * Not present in the sample payload; it stays null unless the server sends a url key.
         */
        @SerializedName("url")
        public String url;
        @SerializedName("price")
        public String price;
        @SerializedName("star")
        public String star;
        /**
         * Kept as preformatted text, as the sample shows, so no date arithmetic can be done on it
         * directly.
         */
        @SerializedName("age")
        public String age;
        @SerializedName("game")
        public String game;
        @SerializedName("origin")
        public String origin;
        @SerializedName("gender")
        public Integer gender;
        @SerializedName("health")
        public String health;
        /**
         * The JSON keys shed_1 to shed_4 lose their underscore in the Java names; in the sample,
         * shed_1 starts with the shed_2, shed_3 and shed_4 values joined by hyphens.
         */
        @SerializedName("shed_1")
        public String shed1;
        @SerializedName("shed_2")
        public String shed2;
        @SerializedName("shed_3")
        public String shed3;
        @SerializedName("shed_4")
        public String shed4;
        @SerializedName("area")
        public String area;
        @SerializedName("race")
        public String race;
        @SerializedName("eye")
        public String eye;
        @SerializedName("feather")
        public String feather;
        /**
         * The sample sends an empty string, so it is a String and a number is never assumed.
         */
        @SerializedName("recommend_price")
        public String recommendPrice;
        @SerializedName("presell")
        public Integer presell;
        /**
         * The JSON key is case, a Java keyword, so it cannot be used as a field name and is mapped
         * to caseName.
         */
        @SerializedName("case")
        public String caseName;
        /**
         * Not in the sample payload; it stays null unless the server includes a thumbnail key.
         */
        @SerializedName("thumbnail")
        public String thumbnail;
        /**
         * In the sample, the first entry has an empty name and value and the last entry has no
         * verbose_name, so any of these fields can be empty or null.
         */
        @SerializedName("breeding")
        public List<BreedingDTO> breeding;

        /**
         * One line of the breeding list; verbose_name is mapped to verboseName.
         */
        public static class BreedingDTO implements Serializable {
            /**
             * name :
             * value :
             * verbose_name : 配偶郑州电视台的信息
             */

            @SerializedName("name")
            public String name;
            @SerializedName("value")
            public String value;
            @SerializedName("verbose_name")
            public String verboseName;
        }

        /**
         * Nested object for the reserve key; its state is Integer and so may be null, just like
         * the outer state.
         */
        public static class ReserveDTO implements Serializable {

            @SerializedName("coach")
            public String coach;
            @SerializedName("info")
            public String info;
            @SerializedName("state")
            public Integer state;
        }
    }
}
