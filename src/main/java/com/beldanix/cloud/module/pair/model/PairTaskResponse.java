/*
 * Gson model of one page of breeding tasks. PairTaskAdapter shows each DataBean and hands it to
 * the PIGEON_PAIR route when the row is tapped.
 */
package com.beldanix.cloud.module.pair.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PairTaskResponse extends BaseBean {


    /**
     * comment : 注释
     * end : 2021-07-15
     * id : 1
     * name : 2021配对
     * start : 2021-07-09
     * year : 2021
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
     * start and end keep the strings the server sends and are displayed unchanged. year is numeric
     * and is turned into text for display.
     */
    public static class DataBean implements Serializable {
        @SerializedName("comment")
        public String comment;
        @SerializedName("end")
        public String end;
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("start")
        public String start;
        @SerializedName("year")
        public int year;
    }
}
