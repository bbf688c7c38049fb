/*
 * Gson target for an image upload reply. uri holds the JSON field of the same name.
 */
package com.beldanix.cloud.module.pigeonhouse.model;

import com.google.gson.annotations.SerializedName;

public class UploadResponse {


    @SerializedName("uri")
    public String uri;
}
