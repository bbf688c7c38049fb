/*
 * Gson maps data into the user's role, name, phone and notice values.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse extends BaseResponse {

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {

        @SerializedName("role")
        public String role;
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone;
        /**
         * Integer, so it is null when the key is missing and must be checked before unboxing.
         */
        @SerializedName("notice")
        public Integer notice;
    }
}
