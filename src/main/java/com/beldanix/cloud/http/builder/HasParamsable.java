/*
 * Builders that accept parameters as a whole map or one pair, returning the builder for chaining.
 */
package com.beldanix.cloud.http.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
