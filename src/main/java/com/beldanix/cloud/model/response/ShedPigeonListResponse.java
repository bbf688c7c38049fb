/*
 * Gson maps one page of the pigeons in a shed. DataDTO carries total, current and total_page
 * beside a pigeons array of PigeonsDTO. In the sample, total 2 with total_page 1 puts both pigeons
 * on the first page.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShedPigeonListResponse extends BaseResponse {

    /**
     * data : {"total":2,"pigeons":[{"gid":"g0304sw24","blood":"绿带海 - 芭眉拉劳巴眉球","gname":"g0895388sa","name":"阿尔比利","gender":0,"feather":"套羽","game":"段位无"},{"gid":"g0300ok67","blood":"披美拉多巴眉球 - 绿带海","gname":"g0001000o5","name":"披美拉多","gender":1,"feather":"普通羽","game":"段位无"}],"current":1,"total_page":1}
     */

    @SerializedName("data")
    public DataDTO data;

    /**
     * Page wrapper with Integer counters; a missing counter is null, not 0.
     */
    public static class DataDTO {
        /**
         * total : 2
         * pigeons : [{"gid":"g0304sw24","blood":"绿带海 - 芭眉拉劳巴眉球","gname":"g0895388sa","name":"阿尔比利","gender":0,"feather":"套羽","game":"段位无"},{"gid":"g0300ok67","blood":"披美拉多巴眉球 - 绿带海","gname":"g0001000o5","name":"披美拉多","gender":1,"feather":"普通羽","game":"段位无"}]
         * current : 1
         * total_page : 1
         */

        @SerializedName("total")
        public Integer total;
        @SerializedName("current")
        public Integer current;
        @SerializedName("total_page")
        public Integer totalPage;
        @SerializedName("pigeons")
        public List<PigeonsDTO> pigeons;

        /**
         * One pigeon row. Thumbnail and saleable are not in the sample payload, so they stay null
         * and false unless the server adds them.
         */
        public static class PigeonsDTO {
            /**
             * gid : g0304sw24
             * blood : 绿带海 - 芭眉拉劳巴眉球
             * gname : g0895388sa
             * name : 阿尔比利
             * gender : 0
             * feather : 套羽
             * game : 段位无
             */

            @SerializedName("gid")
            public String gid;
            @SerializedName("blood")
            public String blood;
            @SerializedName("gname")
            public String gname;
            @SerializedName("name")
            public String name;
            /**
             * Integer, so a missing gender is null; the sample shows the values 0 and 1.
             */
            @SerializedName("gender")
            public Integer gender;
            @SerializedName("feather")
            public String feather;
            @SerializedName("game")
            public String game;
            @SerializedName("thumbnail")
            public String thumbnail;
            /**
             * A boolean here, whereas the pigeon detail response uses an int; Gson reads a boolean
             * field from a JSON true or false, or a string, but not from a number such as 0.
             */
            @SerializedName("saleable")
            public boolean saleable;
        }
    }
}
