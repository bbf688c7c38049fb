/*
 * Gson model listing, for each shed, its coach names. isSelect has no annotation and is not in the
 * JSON keys shown, so it is false unless set in code.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachListResponse extends BaseResponse {

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        public boolean isSelect;
        @SerializedName("shed")
        public String shed;
        @SerializedName("coaches")
        public List<String> coaches;
    }
}
