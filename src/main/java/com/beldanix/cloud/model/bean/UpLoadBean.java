/*
 * Keeps a Uri, a url string and an objectKey together for one upload item.
 */
package com.beldanix.cloud.model.bean;

import android.net.Uri;

public class UpLoadBean {
    public Uri Uri;
    public String url;
    public String objectKey; //用于全局oss管理
}
