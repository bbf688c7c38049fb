package com.beldanix.cloud.http.builder;

import com.beldanix.cloud.http.request.OtherRequest;
import com.beldanix.cloud.http.request.RequestCall;

/**
 * GET request: params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }
}
