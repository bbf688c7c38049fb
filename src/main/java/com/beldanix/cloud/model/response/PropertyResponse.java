/*
 * Gson maps a breakdown made of an other count and a list of items, each with a name, count and
 * percent; in the sample, one item of count 60 is at percent 100.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyResponse extends BaseResponse {

    /**
     * data : {"other":60,"items":[{"name":"飞棚鸽(FP)","count":60,"percent":100}]}
     */

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        /**
         * other : 60
         * items : [{"name":"飞棚鸽(FP)","count":60,"percent":100}]
         */

        @SerializedName("other")
        public Integer other;
        @SerializedName("items")
        public List<ItemsDTO> items;

        public static class ItemsDTO {
            /**
             * name : 飞棚鸽(FP)
             * count : 60
             * percent : 100
             */

            @SerializedName("name")
            public String name;
            @SerializedName("count")
            public Integer count;
            /**
             * Has no annotation, so it binds by its field name percent; as a float it accepts the
             * sample's 100 and defaults to 0 when absent.
             */
            public float percent;
            /**
             * Not in the sample payload and not annotated; it is null unless the JSON carries a
             * key named kind.
             */
            public String kind;
        }
    }
}
