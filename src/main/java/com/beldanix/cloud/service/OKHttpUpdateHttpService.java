/*
 * Carries XUpdate's update check and package download over the OkHttp client held by OkHttpUtils.
 * asyncGet and asyncPost build a request and hand it to enqueue. enqueue turns a transport
 * failure, a non-2xx status or a missing body into callBack.onError, and otherwise passes the body
 * text to onSuccess. download streams the body into path/fileName, reporting progress on the way.
 * cancelDownload finds those calls again through the url tag that download puts on each request.
 */
package com.beldanix.cloud.service;

import com.beldanix.cloud.http.OkHttpUtils;
import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network access over the shared OkHttp client: GET with query params, POST with the
 * params as a JSON body, and file downloads (each tagged with its url so it can be cancelled).
 * Callbacks run on OkHttp's threads; XUpdate moves them to the main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * The POST body is the Gson JSON of the params map, sent with this content type.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.parse returns null for text it cannot read as an http or https url, so the
        // problem reaches the callback instead of surfacing as an exception.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError(new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each entry becomes one encoded query pair; String.valueOf turns a number 2 into
                // "2" and a null value into the text "null".
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a url it cannot parse;
            // catching it routes the failure to XUpdate through onError.
            request = new Request.Builder().url(url)
                    .post(RequestBody.create(JSON, new Gson().toJson(params)))
                    .build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, Callback callBack) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, the early error return
                // included, which releases the connection.
                try (ResponseBody body = response.body()) {
                    // Any status outside 200 to 299 counts as a failure even when a body came
                    // back.
                    if (!response.isSuccessful() || body == null) {
                        callBack.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // string() reads the whole body into memory; a read failure lands in the catch
                    // below.
                    callBack.onSuccess(body.string());
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        Request request;
        try {
            // The url doubles as the tag, and cancelDownload matches tags with equals, so it must
            // be given the same url string.
            request = new Request.Builder().url(url).tag(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        // onStart comes before the call is queued, so every later outcome is reported through
        // onError or onSuccess.
        callback.onStart();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // If the directory cannot be made, opening the output file throws an IOException,
                // which is reported through onError.
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // contentLength is -1 when the server sends no length; then no progress is
                    // reported, only the final result.
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Progress is a fraction of the whole: with total 10000 bytes, one
                                // 8192-byte read reports 0.8192.
                                callback.onProgress(sum * 1.0f / total, total);
                            }
                        }
                        out.flush();
                    }
                    // Both streams are closed by now, so the file handed over is fully written.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Running and queued calls are both searched, because a download may still be waiting for
        // a free dispatcher slot. A cancelled running call makes its read fail, and that
        // IOException reaches onError.
        for (Call call : OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : OkHttpUtils.getInstance().getOkHttpClient().dispatcher().queuedCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
