/*
 * Gson model for one page of shed-list results, holding paging counters, a pigeon total and a list
 * of DataBean rows. Each field is bound to its JSON key through SerializedName, which maps
 * snake_case keys such as pigeon_total and coach_name onto camelCase fields.
 */
package com.beldanix.cloud.module.shed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class ShedListResponse extends BaseBean {

    /**
     * page : 1
     * total : 1
     * size : 15
     * data : [{"hut":820,"name":"201","count":0,"description":"","coach":281,"coach_name":"","id":897}]
     * pigeon_total : 0
     */

    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("pigeon_total")
    public int pigeonTotal;
    /**
     * One entry per shed on the requested page; it is null if the response has no data key.
     */
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Serializable, so a single row can be put whole into a Bundle or Intent.
     */
    public static class DataBean implements Serializable {
        /**
         * hut : 820
         * name : 201
         * count : 0
         * description :
         * coach : 281
         * coach_name :
         * id : 897
         */

        @SerializedName("hut")
        public int hut;
        @SerializedName("name")
        public String name;
        @SerializedName("count")
        public int count;
        @SerializedName("description")
        public String description;
        @SerializedName("coach")
        public int coach;
        @SerializedName("coach_name")
        public String coachName;
        @SerializedName("id")
        public int id;
        /**
         * No SerializedName and not part of the sample payload, so it stays false after parsing
         * unless a checked key is sent; it holds selection state on the client.
         */
        public boolean checked;
    }
}
