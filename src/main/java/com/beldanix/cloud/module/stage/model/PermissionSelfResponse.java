package com.beldanix.cloud.module.stage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * The current user's own permissions (getSelfPermissions), each a "<menu name>:<action>" string
 * such as "新增信鸽:browse". Gson leaves the list null when the key is absent.
 */
public class PermissionSelfResponse extends BaseBean {

    @SerializedName("permissions")
    private List<String> permissions;

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
