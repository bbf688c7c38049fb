/*
 * Gson maps data as a list of sheds, each with an id, three shed_N names and a number.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShedsResponse extends BaseResponse {

    /**
     * data : [{"id":8,"shed_1":"二毅灞波儿灞水笼","shed_2":"二毅灞波儿灞","shed_3":"二毅灞波儿","number":0}]
     */

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * id : 8
         * shed_1 : 二毅灞波儿灞水笼
         * shed_2 : 二毅灞波儿灞
         * shed_3 : 二毅灞波儿
         * number : 0
         */

        @SerializedName("id")
        public Integer id;
        @SerializedName("shed_1")
        public String shed1;
        @SerializedName("shed_2")
        public String shed2;
        @SerializedName("shed_3")
        public String shed3;
        /**
         * Integer; the sample sends 0, and a missing key leaves null.
         */
        @SerializedName("number")
        public Integer number;
        /**
         * Not annotated and not in the sample, so it starts false and holds local selection state.
         */
        public boolean isSelect;
    }
}
