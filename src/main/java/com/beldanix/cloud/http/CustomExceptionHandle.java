/*
 * Turns a request failure into a numeric code and a message. onGetCode checks connectivity first,
 * so it returns 0 whenever the device is offline, whatever the error. Otherwise it maps the
 * throwable type to a fixed code, or to the status code for HTTP errors. The HTTP branch also
 * stores a message that onGetMsg prefers over the base message, so onGetMsg depends on onGetCode
 * having run first on the same instance.
 */
package com.beldanix.cloud.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import per.goweii.rxhttp.request.exception.ExceptionHandle;
import per.goweii.rxhttp.request.utils.NetUtils;

import retrofit2.HttpException;

public class CustomExceptionHandle extends ExceptionHandle {
    private String message;

    @Override
    protected int onGetCode(Throwable e) {
        if (!NetUtils.isConnected()) {
            return 0;
        }
        if (e instanceof SocketTimeoutException) {
            return 1;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            message = httpException.message();
            try {
                // The error body is parsed as a WanResponse. If that yields an object, its message
                // replaces the HTTP reason phrase; a read or parse failure keeps the reason
                // phrase.
                String errStr = httpException.response().errorBody().string();
                Gson gson = new Gson();
                WanResponse response = gson.fromJson(errStr, WanResponse.class);
                if (response != null) {
                    message = response.getMsg();
                }
            } catch (IOException | JsonParseException exception) {
                exception.printStackTrace();
            }
            return ((HttpException) e).code();
        } else if (e instanceof UnknownHostException
                || e instanceof ConnectException) {
            return 4;
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException) {
            return 2;
        } else if (e instanceof SSLException) {
            return 5;
        } else {
            return -1;
        }
    }

    @Override
    protected String onGetMsg(int code) {
        return message != null ? message : super.onGetMsg(code);
    }


}
