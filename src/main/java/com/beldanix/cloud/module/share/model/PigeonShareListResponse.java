/*
 * Gson reads one page of the share list into this class. size, page and total describe the paging,
 * and data holds one DataBean per share. The presenter passes the whole object to the view
 * unchanged. DataBean is Serializable, so one entry can be put into an Intent or Bundle as an
 * extra.
 */
package com.beldanix.cloud.module.share.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonShareListResponse extends BaseBean {

    @SerializedName("size")
    public int size;
    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * This class is Serializable while the outer response is not, so a single entry can be stored
     * or passed on its own.
     */
    public static class DataBean implements Serializable {

        @SerializedName("id")
        public int id;
        @SerializedName("code")
        public String code;
        @SerializedName("pigeonry")
        public String pigeonry;
        @SerializedName("used")
        public boolean used;
        @SerializedName("system")
        public boolean system;
        @SerializedName("expire_time")
        public String expire_time;
        @SerializedName("creator")
        public int creator;
        @SerializedName("creator_name")
        public String creator_name;
        @SerializedName("comment")
        public String comment;
        @SerializedName("ctime")
        public String ctime;
        /**
         * These are integer pigeon ids, the same form that shareCreate sends under the same key.
         */
        @SerializedName("pigeons")
        public List<Integer> pigeons;
        @SerializedName("gids")
        public List<String> gids;
    }
}
