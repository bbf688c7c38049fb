/*
 * Gson maps the data array into entries that each pair a shed name with its list of coach names.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeListResponse extends BaseResponse {

    /**
     * data : [{"shed":"临沂市","coaches":["小明","小李"]}]
     */

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * shed : 临沂市
         * coaches : ["小明","小李"]
         */

        @SerializedName("shed")
        public String shed;
        @SerializedName("coaches")
        public List<String> coaches;
        /**
         * Has no annotation and is not in the sample payload, so it starts false and holds local
         * selection state.
         */
        public boolean isSelect;
    }
}
