/*
 * Gson model for a list of location rows: a centre, three shed strings read from shed_1, shed_2
 * and shed_3, and a count.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponse extends BaseResponse {

    @SerializedName("data")
    public List<DataDTO> data;


    public static class DataDTO {
        @SerializedName("centre")
        public String centre;

        @SerializedName("shed_1")
        public String shed1;

        @SerializedName("shed_2")
        public String shed2;

        @SerializedName("shed_3")
        public String shed3;
        @SerializedName("count")
        public Integer count;

        /**
         * Text for debugging that lists every field. Strings are wrapped in quotes, so a null
         * centre prints as centre='null', while a null count prints as count=null without quotes.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "centre='" + centre + '\'' +
                    ", shed1='" + shed1 + '\'' +
                    ", shed2='" + shed2 + '\'' +
                    ", shed3='" + shed3 + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
