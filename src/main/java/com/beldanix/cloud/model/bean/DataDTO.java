/*
 * Name and count pair that Gson binds to the JSON keys name and count; count is a boxed Integer,
 * so it can hold null.
 */
package com.beldanix.cloud.model.bean;

import com.google.gson.annotations.SerializedName;

public class DataDTO {
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "count")
    public Integer count;

    public DataDTO(String name, Integer count) {
        this.name = name;
        this.count = count;
    }
}
