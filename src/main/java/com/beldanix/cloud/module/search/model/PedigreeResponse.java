/*
 * Gson-mapped paged result with page, total and size counters, plus one page of data as plain
 * strings.
 */
package com.beldanix.cloud.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PedigreeResponse extends BaseBean {

    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("data")
    public List<String> data;
}
