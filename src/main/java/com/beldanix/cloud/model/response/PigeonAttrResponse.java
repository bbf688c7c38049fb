/*
 * Gson maps data as a plain list of strings.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PigeonAttrResponse extends BaseResponse {

    @SerializedName("data")
    public List<String> data;
}
