/*
 * Gson model of one page of ring records for a pair. RingAdapter shows the rows, and
 * PairRequest.createRing and updateRing copy a DataBean back into request bodies. Ids and display
 * names travel together, such as shed with shed_name and usage with usage_name.
 */
package com.beldanix.cloud.module.pair.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class RingResponse extends BaseBean {


    /**
     * comment : 注释
     * compyear : 1987
     * ctime : 1987-10-18 18:20
     * gid : 狒狒
     * id : 0
     * ireason : 无
     * location : 0
     * location_name : 无
     * pair : 0
     * pigeon : 0
     * price : 0
     * rering : false
     * shed : 0
     * shed_name : 无
     * snare : 1987-10-18
     * task : 0
     * usage : 1
     * usage_name : 无
     * utime : 1987-10-18 18:20
     */
    @SerializedName("page")
    public int page;
    @SerializedName("size")
    public int size;
    @SerializedName("total")
    public int total;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        @SerializedName("comment")
        public String comment;
        /**
         * Kept as a String although requests send it as an int. PairRequest parses it only when it
         * is non-empty.
         */
        @SerializedName("compyear")
        public String compyear;
        @SerializedName("ctime")
        public String ctime;
        @SerializedName("gid")
        public String gid;
        @SerializedName("id")
        public int id;
        @SerializedName("ireason")
        public String ireason;
        @SerializedName("location")
        public int location;
        /**
         * RingAdapter shows location_name as the current shed, while the ring shed comes from
         * shed_name.
         */
        @SerializedName("location_name")
        public String location_name;
        @SerializedName("pair")
        public int pair;
        @SerializedName("pigeon")
        public int pigeon;
        @SerializedName("price")
        public int price;
        /**
         * rering is sent only by createRing; updateRing leaves it out.
         */
        @SerializedName("rering")
        public boolean rering;
        @SerializedName("shed")
        public int shed;
        @SerializedName("shed_name")
        public String shed_name;
        @SerializedName("snare")
        public String snare;
        @SerializedName("task")
        public int task;
        @SerializedName("usage")
        public int usage;
        @SerializedName("usage_name")
        public String usage_name;
        @SerializedName("utime")
        public String utime;
    }
}
