/*
 * Gson model for one page of the role list. It holds the paging counters and the role rows, and
 * each row has an id, name, description, two flags, a creation time string, and web and app
 * permission string lists.
 */
package com.beldanix.cloud.module.role.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class RoleResponse extends BaseBean {

    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;
    @SerializedName("page")
    public Integer page;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Serializable, so a single row can travel through Java serialization. The system flag decides
     * the badge and the visible buttons in RoleListAdapter.
     */
    public static class DataBean implements Serializable {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("system")
        public Boolean system;
        @SerializedName("operate")
        public Boolean operate;
        @SerializedName("ctime")
        public String ctime;
        @SerializedName("web_permissions")
        public List<String> webPermissions;
        @SerializedName("app_permissions")
        public List<String> appPermissions;
    }
}
