/*
 * Response to accepting a share code; it holds only the numeric id the server returns under
 * task_id.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonAcceptResponse extends BaseBean {

    @SerializedName("task_id")
    public int task_id;
}
