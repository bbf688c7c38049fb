/*
 * Gson maps one page of health records. The paging fields total, current and total_page sit beside
 * an items array whose elements become RecordsDTO objects. In the sample, total 2 with current 1
 * and total_page 1 means both records fit on the first page.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PigeonHealthRecordResponse extends BaseResponse {

    /**
     * data : {"total":2,"items":[{"name":"水手长","desc":"健康检查","pk":17,"kind":"检","event":"有一定数量血管毛细血管..呃红链2夹个","time":"2021-05-18"},{"name":"水手长","desc":"健康检查","pk":1,"kind":"检","event":"测试内容_2达到$%^##","time":"2021-05-18"}],"current":1,"total_page":1}
     */

    @SerializedName("data")
    public DataDTO data;

    /**
     * Page wrapper; all three counters are Integer, so a missing key leaves null and paging code
     * must check them before unboxing.
     */
    public static class DataDTO {
        /**
         * total : 2
         * items : [{"name":"水手长","desc":"健康检查","pk":17,"kind":"检","event":"有一定数量血管毛细血管..呃红链2夹个","time":"2021-05-18"},{"name":"水手长","desc":"健康检查","pk":1,"kind":"检","event":"测试内容_2达到$%^##","time":"2021-05-18"}]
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
         * The JSON key is items, but the Java field is named records; renaming either side without
         * the other breaks the mapping.
         */
        @SerializedName("items")
        public List<RecordsDTO> records;

        /**
         * One health record; pk is the numeric key and the remaining fields are plain text as
         * sent.
         */
        public static class RecordsDTO {
            /**
             * name : 水手长
             * desc : 健康检查
             * pk : 17
             * kind : 检
             * event : 有一定数量血管毛细血管..呃红链2夹个
             * time : 2021-05-18
             */

            @SerializedName("name")
            public String name;
            @SerializedName("desc")
            public String desc;
            @SerializedName("pk")
            public Integer pk;
            @SerializedName("kind")
            public String kind;
            @SerializedName("event")
            public String event;
            /**
             * A date-only string, as in the sample, kept as text with no parsing.
             */
            @SerializedName("time")
            public String time;
        }
    }
}
