/*
 * Wraps one count under data; count is boxed, so a missing key leaves it null.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

public class CountResponse extends BaseResponse {

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        @SerializedName("count")
        public Integer count;
    }
}
