/*
 * Gson-mapped response listing blood entries for one pigeon, each a flat record of strings plus an
 * int id. The fields match PigeonDetailResponse.BloodBean, but the two are separate types.
 */
package com.beldanix.cloud.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonDetailBlood extends BaseBean {


    @SerializedName("blood")
    public List<BloodBean> blood;

    public static class BloodBean {
        @SerializedName("band")
        public String band;
        @SerializedName("blood")
        public String blood;
        @SerializedName("gender")
        public String gender;
        @SerializedName("gid")
        public String gid;
        /**
         * A primitive int, so an entry whose JSON lacks an id reads as 0.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("relation")
        public String relation;
        @SerializedName("saleable")
        public String saleable;
        @SerializedName("shed")
        public String shed;
    }
}
