/*
 * Gson model for a list of entries, each with a pk, a hut string and a finish value. The numbers
 * are boxed Integers, so they stay null when absent.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventotyResponse extends BaseResponse {

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        @SerializedName("pk")
        public Integer pk;
        @SerializedName("hut")
        public String hut;
        @SerializedName("finish")
        public Integer finish;
    }
}
