/*
 * Gson model of an invite code and its uuid, built on BaseBean.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

public class InviteCode extends BaseBean {
    @SerializedName("code")
    public String code;
    @SerializedName("uuid")
    public String uuid;
}
