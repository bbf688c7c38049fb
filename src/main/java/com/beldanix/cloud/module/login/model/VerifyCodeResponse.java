/*
 * Reply to a code request; presenters pass registration unchanged to their views.
 */
package com.beldanix.cloud.module.login.model;

import per.goweii.rxhttp.request.base.BaseBean;

public class VerifyCodeResponse extends BaseBean {
    public boolean registration;
}
