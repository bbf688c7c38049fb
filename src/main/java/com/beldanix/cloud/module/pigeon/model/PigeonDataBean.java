/*
 * Full record of one pigeon. PigeonManageRequest sends it as the body for create and update, and
 * gets it back from the detail call. It nests the bird's own data and its pricing in two beans
 * that start non-null, so a new record can be filled field by field before it is sent. In the
 * pigeon part, several attributes appear twice, as an int code and as a matching name string.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.google.gson.annotations.SerializedName;

public class PigeonDataBean {

    @SerializedName("id")
    public long id;
    @SerializedName("pigeon")
    public PigeonBean pigeon = new PigeonBean();
    @SerializedName("price")
    public PriceBean price = new PriceBean();

    public static class PigeonBean {
        @SerializedName("name")
        public String name;
        @SerializedName("photo1")
        public String photo1;
        @SerializedName("photo2")
        public String photo2;
        @SerializedName("photo3")
        public String photo3;
        @SerializedName("photo4")
        public String photo4;
        @SerializedName("comment")
        public String comment;
        @SerializedName("gid")
        public String gid;
        @SerializedName("father_gid")
        public String fatherGid;
        @SerializedName("father")
        public String father;
        @SerializedName("mother")
        public String mother;
        @SerializedName("mother_gid")
        public String motherGid;
        @SerializedName("deputy")
        public String deputy;
        @SerializedName("origin")
        public String origin;
        @SerializedName("kind")
        public String kind;
        @SerializedName("ireason_name")
        public String ireasonName;
        /**
         * Inventory is a plain boolean, so an absent key reads as false.
         */
        @SerializedName("inventory")
        public boolean inventory;
        @SerializedName("compyear")
        public String compyear;
        @SerializedName("rering")
        public int rering;
        @SerializedName("snare")
        public String snare;
        @SerializedName("shed_name")
        public String shedName;
        @SerializedName("usage_name")
        public String usageName;
        @SerializedName("feather_name")
        public String featherName;
        @SerializedName("band_name")
        public String bandName;
        @SerializedName("eyes_name")
        public String eyesName;
        @SerializedName("blood_name")
        public String bloodName;
        /**
         * The codes default to -1 rather than 0, so a new record can tell an unset choice from a
         * code of 0. Gson replaces the default whenever the key is present, because this class has
         * a no-argument constructor that runs the initializers first.
         */
        @SerializedName("usage")
        public int usage = -1;
        @SerializedName("ireason")
        public int ireason = -1;
        @SerializedName("feather")
        public int feather = -1;
        @SerializedName("band")
        public int band = -1;
        @SerializedName("eyes")
        public int eyes = -1;
        @SerializedName("blood")
        public int blood = -1;
        @SerializedName("gender")
        public String gender;
        /**
         * Shed is an int code here, unlike the text shed in the list and option beans.
         */
        @SerializedName("shed")
        public int shed = -1;
    }

    public static class PriceBean {
        @SerializedName("sale_state")
        public int saleState;
        @SerializedName("recommend_price")
        public double recommendPrice;
        @SerializedName("intro_price")
        public double introPrice;
        @SerializedName("presell_price")
        public double presellPrice;
        @SerializedName("trans_price")
        public double transPrice;
        @SerializedName("sale_state_name")
        public String saleStateName;
        @SerializedName("comment")
        public String comment;
    }
}
