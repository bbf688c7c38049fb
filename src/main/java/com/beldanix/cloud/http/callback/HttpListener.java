/*
 * Base RxJava subscriber that passes each emitted item to onSuccess and turns any stream error
 * into a fixed text message for onError(String); completion does nothing.
 */
package com.beldanix.cloud.http.callback;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class HttpListener<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // Unknown-host and socket-timeout exceptions each get their own message, and every other
        // throwable gets a third.
        String error;
        if (e instanceof UnknownHostException) {
            error = "网络异常";
        } else if (e instanceof SocketTimeoutException) {
            error = "网络错误";
        } else {
            error = "未知错误";
        }
        onError(error);
    }

    @Override
    public void onNext(T t) {
         onSuccess(t);
    }

    public abstract void onSuccess(T data);

    /**
     * Http异常
     * 网络原因引起的各种异常
     * @param error
     */
    public abstract void onError(String error);
}
