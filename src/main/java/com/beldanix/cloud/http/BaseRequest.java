package com.beldanix.cloud.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the module request classes. The call runs on an io thread and the listener is called
 * on the main thread: onStart, then onSuccess or onFailed, then onFinish. A transport or parse
 * error calls onError and then onFailed with the handled code and message, so callers that only
 * clean up in onFailed still do so.
 */
public class BaseRequest {

    protected static <E> Disposable request(Observable<WanResponse<E>> observable, RequestListener<E> listener) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == WanApi.ApiCode.SUCCESS) {
                        listener.onSuccess(response.getCode(), response.getData());
                    } else {
                        listener.onFailed(response.getCode(), response.getMsg());
                    }
                }, e -> {
                    CustomExceptionHandle handle = new CustomExceptionHandle();
                    handle.handle(e);
                    listener.onError(handle);
                    listener.onFailed(handle.getCode(), handle.getMsg());
                    listener.onFinish();
                }, listener::onFinish, d -> listener.onStart());
    }
}
