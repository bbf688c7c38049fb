/*
 * Reuses the URL, tag, params, headers and id gathered by GetBuilder and builds an OtherRequest
 * with method HEAD and null for its first two arguments.
 */
package com.beldanix.cloud.http.builder;

import com.beldanix.cloud.http.request.OtherRequest;
import com.beldanix.cloud.http.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
