package com.beldanix.cloud.module.login.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * Reply of bindingWechat. An empty access_token means the binding did not log the user in.
 */
public class BindingWechatResponse extends BaseBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
