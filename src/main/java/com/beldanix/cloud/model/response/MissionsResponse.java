/*
 * Gson maps the data array into a list of missions, each holding a numeric pk and a name.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionsResponse extends BaseResponse {

    /**
     * data : [{"pk":13,"name":"3邳州—圈舍巡查"},{"pk":2,"name":"巡查-每周五"},{"pk":1,"name":"分鸽-每月23日"}]
     */

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * pk : 13
         * name : 3邳州—圈舍巡查
         */

        @SerializedName("pk")
        public Integer pk;
        @SerializedName("name")
        public String name;
    }
}
