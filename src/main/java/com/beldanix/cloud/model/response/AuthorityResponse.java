/*
 * Gson model of a user's profile: name, phone, role and a list of permission groups, each with a
 * name, a code and a list of item strings.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorityResponse extends BaseResponse{

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone;
        @SerializedName("role")
        public String role;
        @SerializedName("permissions")
        public List<PermissionsDTO> permissions;

        public static class PermissionsDTO {
            @SerializedName("name")
            public String name;
            /**
             * Read from each permission's own "code" key, apart from the top-level status code
             * held in BaseResponse.
             */
            @SerializedName("code")
            public String codeX;
            @SerializedName("items")
            public List<String> items;
        }
    }
}
