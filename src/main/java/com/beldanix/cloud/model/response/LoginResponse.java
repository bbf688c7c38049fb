/*
 * Gson model for a login reply: data carries the user's name and the usertoken string sent back
 * with it.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        @SerializedName("name")
        public String name;
        @SerializedName("usertoken")
        public String usertoken;
    }
}
