package com.beldanix.cloud.module.main.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * Latest app version from app/config (kind "update"). The mine tab offers the download when
 * versionCode is above the installed one.
 */
public class UpdateBean extends BaseBean {
    @SerializedName("version_code")
    public long versionCode;
    @SerializedName("version_name")
    public String versionName;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("description")
    public String description;
}
