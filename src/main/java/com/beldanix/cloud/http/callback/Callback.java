package com.beldanix.cloud.http.callback;

import okhttp3.Response;

/**
 * Turns the response of a plain OkHttp request into T; inProgress reports download progress
 * (0 to 1) on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void inProgress(float progress, long total, int id) {
    }
}
