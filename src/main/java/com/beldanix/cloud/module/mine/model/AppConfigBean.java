/*
 * Gson target for the app configuration response. Each public string is filled from the JSON key
 * named in its annotation, so a field name may differ from its key, as newUserGuide does.
 */
package com.beldanix.cloud.module.mine.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

public class AppConfigBean extends BaseBean {
    @SerializedName("feedback")
    public String feedback;
    @SerializedName("privacy_policy")
    public String privacy_policy;
    @SerializedName("user_agreement")
    public String user_agreement;
    @SerializedName("new_user_guide")
    public String newUserGuide;
    @SerializedName("fqa")
    public String fqa;
}
