/*
 * Its data is a list of the shared bean DataDTO, not a nested class of this response.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;
import com.beldanix.cloud.model.bean.DataDTO;

import java.util.List;

public class BloodResponse extends BaseResponse {

    @SerializedName("data")
    public List<DataDTO> data;
}
