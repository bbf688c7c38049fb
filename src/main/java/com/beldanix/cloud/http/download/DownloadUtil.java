package com.beldanix.cloud.http.download;

import com.beldanix.cloud.http.OkHttpUtils;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Request;

/**
 * Starts downloads on the shared OkHttp client; the response arrives on an OkHttp thread.
 */
public class DownloadUtil {

    private static volatile DownloadUtil instance;

    public static DownloadUtil getInstance() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Throws IOException for a url that is not http(s).
     */
    public void downloadFile(String url, Callback callback) throws IOException {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }
}
