/*
 * One page of pigeon summaries from getPigeonList, with total, page and size telling where the
 * page sits in the full result. Band, feather, blood, health and shed come as display text, not as
 * the int codes in PigeonDataBean.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonListResponse extends BaseBean {
    /**
     * Total counts all matches, not just this page. With the size of 50 sent by getPigeonList, a
     * total of 120 spans three pages (50, 50 and 20).
     */
    @SerializedName("total")
    public int total;
    @SerializedName("page")
    public int page;
    @SerializedName("size")
    public int size;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("gid")
        public String gid;
        @SerializedName("gender")
        public String gender;
        @SerializedName("band")
        public String band;
        @SerializedName("health")
        public String health;
        @SerializedName("feather")
        public String feather;
        @SerializedName("blood")
        public String blood;
        @SerializedName("picture")
        public String picture;
        @SerializedName("sale_state")
        public String saleState;
        @SerializedName("shed")
        public String shed;
    }
}
