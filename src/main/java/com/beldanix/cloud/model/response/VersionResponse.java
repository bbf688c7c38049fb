/*
 * Gson maps data into an object whose Phone entry holds version, content, downloadUrl and focus.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

public class VersionResponse extends BaseResponse {

    /**
     * data : {"Phone":{"version":"1.0.1","content":"版本更新","focus":false}}
     */

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        /**
         * Phone : {"version":"1.0.1","content":"版本更新","focus":false}
         */

        @SerializedName("Phone")
        public PadDTO pad;

        public static class PadDTO {
            /**
             * version : 1.0.1
             * content : 版本更新
             * focus : false
             */

            @SerializedName("version")
            public String version;
            @SerializedName("content")
            public String content;
            /**
             * Not in the sample payload, so it is null unless the server sends downloadUrl.
             */
            @SerializedName("downloadUrl")
            public String downloadUrl;
            /**
             * A Boolean wrapper, so a missing key leaves null, and testing it as if (focus) would
             * then throw NullPointerException.
             */
            @SerializedName("focus")
            public Boolean focus;
        }
    }
}
