/*
 * Gson model for a list of pigeon records, each with gid, name, location, hierarchy, blood and a
 * numeric state.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BloodInheritResponse extends BaseResponse {
    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        @SerializedName("gid")
        public String gid;
        @SerializedName("name")
        public String name;
        @SerializedName("location")
        public String location;
        @SerializedName("hierarchy")
        public String hierarchy;
        @SerializedName("blood")
        public String blood;
        /**
         * Boxed, so an absent state is null, not 0.
         */
        @SerializedName("state")
        public Integer state;
    }
}
