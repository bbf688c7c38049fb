package com.beldanix.cloud.http.builder;

import com.beldanix.cloud.http.request.RequestCall;

import java.util.Map;

/**
 * Common state of the request builders: url, tag, headers, query params and a caller id.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public abstract RequestCall build();
}
