package com.beldanix.cloud.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the module request classes. The call runs on an io thread and the listener is called
 * on the main thread: onStart, then onSuccess or onFailed, then onFinish. A transport or parse
 * error calls onError with the handled exception instead of onFailed, then onFinish.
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
                    listener.onFinish();
                }, listener::onFinish, d -> listener.onStart());
    }
}
