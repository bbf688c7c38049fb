package com.beldanix.cloud.module.home.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * One home carousel item from getBanner: the picture to show and the link that a tap routes to
 * (Router.routeTo).
 */
public class BannerBean extends BaseBean {

    private String image;
    private String href;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
