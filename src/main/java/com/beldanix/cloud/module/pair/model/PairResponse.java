/*
 * Gson model of one page of pairing records for the list screen. PairAdapter renders each DataBean
 * and passes the whole bean on when it navigates.
 */
package com.beldanix.cloud.module.pair.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PairResponse extends BaseBean {


    /**
     * female : 无
     * id : 0
     * male : 无
     * pair_date : 1987-10-18
     * separate : false
     * shed : 无
     * task_id : 0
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
     * male and female are display strings here, and separate defaults to false when the JSON lacks
     * it. Serializable lets the bean travel in an Intent or Bundle extra.
     */
    public static class DataBean implements Serializable{
        @SerializedName("female")
        public String female;
        @SerializedName("id")
        public int id;
        @SerializedName("male")
        public String male;
        @SerializedName("female_gender")
        public String female_gender;
        @SerializedName("male_gender")
        public String male_gender;
        @SerializedName("pair_date")
        public String pair_date;
        @SerializedName("separate")
        public boolean separate;
        @SerializedName("shed")
        public String shed;
        @SerializedName("task_id")
        public int task_id;
    }
}
