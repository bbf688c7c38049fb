/*
 * Gson model of a pedigree tree. data holds one pigeon's info plus a father node and a mother
 * node, and each of these repeats the info, father and mother shape, so ancestors nest to any
 * depth the JSON supplies. An ancestor missing from the JSON stays null, which ends that branch.
 * Every class in the tree is Serializable, so a whole tree can go through Java serialization in
 * one piece.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BloodBookResponse extends BaseResponse {

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO  implements Serializable {
        @SerializedName("info")
        public InfoDTO info;
        @SerializedName("father")
        public FatherDTO father;
        @SerializedName("mother")
        public MotherDTO mother;
        public static class InfoDTO implements Serializable {
            @SerializedName("gid")
            public String gid;
            @SerializedName("name")
            public String name;
            /**
             * Boxed, so a missing sex stays null instead of reading as 0.
             */
            @SerializedName("sex")
            public Integer sex;
            @SerializedName("blood")
            public String blood;
            /**
             * No annotation, so under Gson's default naming this field reads the key "title".
             */
            public String title;
            @SerializedName("eye")
            public String eye;
            @SerializedName("feather")
            public String feather;
            @SerializedName("achievement")
            public String achievement;
            @SerializedName("buy_price")
            public String buyPrice;

            @SerializedName("qrcode_url")
            public String qrcodeUrl;

        }

        /**
         * FatherDTO and MotherDTO have identical fields and differ only in their type, which tells
         * which side of the tree a node sits on.
         */
        public static class FatherDTO implements Serializable {
            @SerializedName("info")
            public DataDTO.InfoDTO info;
            @SerializedName("father")
            public DataDTO.FatherDTO father;
            @SerializedName("mother")
            public DataDTO.MotherDTO mother;
        }

        public static class MotherDTO implements Serializable {
            @SerializedName("info")
            public DataDTO.InfoDTO info;
            @SerializedName("father")
            public DataDTO.FatherDTO father;
            @SerializedName("mother")
            public DataDTO.MotherDTO mother;
        }
    }
}
