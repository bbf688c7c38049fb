/*
 * Holds the id and expire_time that Gson reads from the server's reply to a share renewal request.
 */
package com.beldanix.cloud.module.share.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonRenewResponse extends BaseBean {

    @SerializedName("id")
    public int id;
    @SerializedName("expire_time")
    public String expire_time;

}
