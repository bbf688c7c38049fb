/*
 * Carries one image's address, title and download-button flag as a response bean; the one-argument
 * constructor leaves title null and showDownload false.
 */
package com.beldanix.cloud.module.imageshow.model;

import per.goweii.rxhttp.request.base.BaseBean;

public class ImageData extends BaseBean {
    public String url;

    public String title;

    public boolean showDownload;

    public ImageData(String url, String title, boolean showDownload) {
        this.url = url;
        this.title = title;
        this.showDownload = showDownload;
    }

    public ImageData(String url) {
        this.url = url;
    }
}
