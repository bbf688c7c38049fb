/*
 * Request callbacks: start, finish, success with code and data, failure with code and message,
 * error with handle.
 */
package com.beldanix.cloud.http;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public interface RequestListener<E> {


    void onStart();

    void onSuccess(int code, E data);

    void onFailed(int code, String errMsg);

    void onError(ExceptionHandle exceptionHandle);

    void onFinish();

}
