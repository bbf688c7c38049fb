/*
 * Gson-mapped body of a dictionary list response: the entries of one page in data, plus the total,
 * size and page counters.
 */
package com.beldanix.cloud.module.dict.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class DictResponse extends BaseBean {
    @SerializedName("data")
    public List<DataBean> data;
    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("page")
    public int page;

    /**
     * One dictionary entry; it is Serializable so it can be held inside the Serializable
     * DictTypeList.
     */
    public static class DataBean implements Serializable {

        @SerializedName("system")
        public boolean system;
        @SerializedName("operate")
        public boolean operate;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("id")
        public int id;
        @SerializedName("kind")
        public String kind;
        @SerializedName("ctime")
        public String ctime;
    }
}
