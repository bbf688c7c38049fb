/*
 * Login reply; Gson maps the user_id and access_token JSON keys onto these fields.
 */
package com.beldanix.cloud.module.login.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

public class LoginBean extends BaseBean {
    @SerializedName("user_id")
    public int userId;
    @SerializedName("access_token")
    public String accessToken;
}
