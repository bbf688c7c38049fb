/*
 * onStart, onError and onFinish do nothing here, so a subclass only has to implement onSuccess and
 * onFailed.
 */
package com.beldanix.cloud.http;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public abstract class RequestCallback<E> implements RequestListener<E> {
    @Override
    public void onStart() {

    }

    @Override
    public void onError(ExceptionHandle exceptionHandle) {

    }

    @Override
    public void onFinish() {

    }
}
