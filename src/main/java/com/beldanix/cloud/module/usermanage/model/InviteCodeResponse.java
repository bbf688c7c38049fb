/*
 * Gson model returned by both invite-code requests in UserRequest. expire_time stays a raw string.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.google.gson.annotations.SerializedName;

public class InviteCodeResponse {

    @SerializedName("code")
    public String code;
    @SerializedName("expire_time")
    public String expireTime;
    @SerializedName("name")
    public String name;
    @SerializedName("uuid")
    public String uuid;
}
