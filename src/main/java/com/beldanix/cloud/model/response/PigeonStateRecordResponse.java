/*
 * Gson maps one page of state-change records. A records array sits beside the total, current and
 * total_page counters, and each element carries pk, a timestamp, a state label and an operator
 * name.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PigeonStateRecordResponse extends BaseResponse {

    /**
     * data : {"total":2,"records":[{"pk":4,"time":"2021-05-20 11:17:18","state":"死亡","operator":"小明"},{"pk":2,"time":"2021-05-18 18:27:07","state":"未留种","operator":"小明"}],"current":1,"total_page":1}
     */

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        /**
         * total : 2
         * records : [{"pk":4,"time":"2021-05-20 11:17:18","state":"死亡","operator":"小明"},{"pk":2,"time":"2021-05-18 18:27:07","state":"未留种","operator":"小明"}]
         * current : 1
         * total_page : 1
         */

        @SerializedName("total")
        public Integer total;
        @SerializedName("current")
        public Integer current;
        @SerializedName("total_page")
        public Integer totalPage;
        /**
         * Here the JSON key really is records, unlike the health-record response, where items maps
         * to records.
         */
        @SerializedName("records")
        public List<RecordsDTO> records;

        public static class RecordsDTO {
            /**
             * pk : 4
             * time : 2021-05-20 11:17:18
             * state : 死亡
             * operator : 小明
             */

            @SerializedName("pk")
            public Integer pk;
            /**
             * A date-and-time string to the second, as in the sample, kept unparsed.
             */
            @SerializedName("time")
            public String time;
            /**
             * A text label here, whereas the pigeon detail response carries state as an Integer.
             */
            @SerializedName("state")
            public String state;
            @SerializedName("operator")
            public String operator;
        }
    }
}
