/*
 * Gson-mapped page of stock log entries. Unlike the other responses here it does not extend
 * BaseBean.
 */
package com.beldanix.cloud.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PigeonDetailLog {

    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("date")
        public String date;
        @SerializedName("id")
        public int id;
        @SerializedName("user")
        public String user;
        /**
         * Each entry's value is a list of strings whose meaning the server sets.
         */
        @SerializedName("value")
        public List<String> value;
    }
}
