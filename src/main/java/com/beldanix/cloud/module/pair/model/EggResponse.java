/*
 * Gson model of a paged list of egg records. page, size and total describe the page, and data
 * holds the rows that EggAdapter shows and that PairRequest.createEgg and updateEgg send back.
 */
package com.beldanix.cloud.module.pair.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class EggResponse extends BaseBean {

    /**
     * batch : 0
     * comment : 无
     * count : 0
     * id : 0
     * lay_date1 : 2021-07-09
     * lay_date2 : 2021-07-09
     * lay_date3 : 2021-07-09
     * lay_date4 : 2021-07-09
     * pair : 0
     * task : 0
     */

    @SerializedName("page")
    public int page;
    @SerializedName("size")
    public int size;
    @SerializedName("total")
    public int total;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Serializable, so one row can be stored in an Intent or Bundle extra.
     */
    public static class DataBean implements Serializable {
        @SerializedName("batch")
        public int batch;
        @SerializedName("comment")
        public String comment;
        @SerializedName("count")
        public int count;
        @SerializedName("bad")
        public int bad;
        @SerializedName("id")
        public int id;
        @SerializedName("lay_date1")
        public String lay_date1;
        @SerializedName("lay_date2")
        public String lay_date2;
        @SerializedName("lay_date3")
        public String lay_date3;
        @SerializedName("lay_date4")
        public String lay_date4;
        @SerializedName("pair")
        public int pair;
        @SerializedName("task")
        public int task;

        public boolean isEdit;
    }
}
