/*
 * Status code and msg text shared by the response classes that extend this one.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;
}
