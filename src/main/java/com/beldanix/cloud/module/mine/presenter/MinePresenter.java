/*
 * Presenter for the mine screen, covering four tasks. It fetches the current user, checks for an
 * app update, and loads app configuration by kind. It also reports or clears the on-disk cache
 * size. Network calls go through MineRequest and MainRequest, whose callbacks touch the view only
 * while it is attached. The cache methods run CacheUtils work on the io scheduler and deliver the
 * size string on the Android main thread. Each registers its subscription with addToRxLife, so it
 * ends with the presenter.
 */
package com.beldanix.cloud.module.mine.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.utils.file.CacheUtils;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanCache;
import com.beldanix.cloud.module.main.model.MainRequest;
import com.beldanix.cloud.module.main.model.UpdateBean;
import com.beldanix.cloud.module.mine.model.AppConfigBean;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.view.MineView;
import com.beldanix.cloud.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MinePresenter extends BasePresenter<MineView> {


    /**
     * As in AboutMePresenter, success replaces the UserUtils copy and posts UserInfoUpdateEvent
     * before the view callback. Unlike there, failures reach the view through getUserInfoFail with
     * their code and message.
     */
    public void getUserInfo() {
        addToRxLife(MineRequest.getUserInfo(new RequestListener<UserInfoBean>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, UserInfoBean userInfoBean) {
                dismissLoadingDialog();
                UserUtils.getInstance().setLoginEntity(userInfoBean);
                new UserInfoUpdateEvent().post();
                if (isAttach()) {
                    getBaseView().getUserInfoSuccess(code, userInfoBean);
                }
            }

            @Override
            public void onError(ExceptionHandle throwable) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getUserInfoFail(throwable.getCode(), throwable.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getUserInfoFail(code, msg);
                }

            }


            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * click is passed unchanged to every view callback, so the view can react differently
     * depending on how the check was started. onStart shows nothing, yet onFinish dismisses the
     * loading bar.
     */
    public void update(boolean click) {
        MainRequest.update(new RequestListener<UpdateBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, UpdateBean updateBean) {
                if (isAttach()) {
                    getBaseView().updateSuccess(code, updateBean, click);
                }

            }

            @Override
            public void onError(ExceptionHandle throwable) {
                if (isAttach()) {
                    getBaseView().updateFailed(throwable.getCode(), throwable.getMsg(), click);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().updateFailed(code, msg, click);
                }
            }


            @Override
            public void onFinish() {
                dismissLoadingBar();
            }
        });
    }


    /**
     * kind is sent to the server; viewId is not. Both are handed back in getConfigSuccess, so one
     * view handler can serve several config entries.
     */
    public void getAppConfig(String kind, int viewId) {
        MineRequest.getAppConfig(kind, new RequestListener<AppConfigBean>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, AppConfigBean appconfBean) {
                // The loading dialog opened in onStart is dismissed here. The failure callbacks
                // leave it as it is, and onFinish dismisses the loading bar.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getConfigSuccess(appconfBean, kind, viewId);
                }

            }

            @Override
            public void onError(ExceptionHandle throwable) {
                if (isAttach()) {
                    getBaseView().getConfigFailed(throwable.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getConfigFailed(msg);
                }
            }


            @Override
            public void onFinish() {
                dismissLoadingBar();
            }
        });
    }


    /**
     * Emits one size string and never calls onComplete. An exception thrown by CacheUtils goes to
     * onError, which is empty, so the view hears nothing.
     */
    public void getCacheSize() {
        //执行在子线程
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String cacheSize = CacheUtils.getTotalCacheSize();

                // The check skips onNext if the subscription was already disposed, for example
                // when the presenter tore it down through addToRxLife.
                if (!emitter.isDisposed()) {
                    emitter.onNext(cacheSize);
                }
            }
        }).subscribeOn(Schedulers.io())//发送在子线程执行，防止ANR
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets the presenter cancel a pending result
                        // when it is torn down; isAttach in onNext is a second guard.
                        addToRxLife(d);
                    }

                    @Override
                    public void onNext(String s) {
                        if (isAttach()) {
                            getBaseView().getCacheSizeSuccess(s);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Clears all cache, measures what remains and reports that size through the same
     * getCacheSizeSuccess callback that getCacheSize uses.
     */
    public void clearCache() {

        //执行在子线程
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {


                CacheUtils.clearAllCache();
                String cacheSize = CacheUtils.getTotalCacheSize();
                // The disk LRU cache is reopened only after the size is measured, so files it
                // creates at that point are not counted in the reported size.
                WanCache.getInstance().openDiskLruCache();
                if (!emitter.isDisposed()) {
                    emitter.onNext(cacheSize);
                }
            }
        }).subscribeOn(Schedulers.io())//发送在子线程执行，防止ANR
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToRxLife(d);
                    }

                    @Override
                    public void onNext(String s) {
                        if (isAttach()) {
                            getBaseView().getCacheSizeSuccess(s);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
