/*
 * Holds one finished OkHttp request and runs it on the client shared through OkHttpUtils; execute
 * blocks the calling thread until the response arrives.
 */
package com.beldanix.cloud.http.request;

import com.beldanix.cloud.http.OkHttpUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, run with the shared OkHttp client.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }
}
