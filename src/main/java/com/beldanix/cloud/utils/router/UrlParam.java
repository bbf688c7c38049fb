package com.beldanix.cloud.utils.router;

/**
 * One key=value query parameter for RouterMap.url(UrlParam...); nothing is escaped.
 */
public class UrlParam {

    public final String key;
    public final String value;

    public UrlParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
