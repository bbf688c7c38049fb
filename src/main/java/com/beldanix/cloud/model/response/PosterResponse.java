/*
 * Gson maps data into an object holding a single poster_image string.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

public class PosterResponse extends BaseResponse {

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {

        /**
         * The JSON key poster_image is mapped to the Java field poster.
         */
        @SerializedName("poster_image")
        public String poster;
    }
}
