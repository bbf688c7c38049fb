package com.beldanix.basic.core.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.beldanix.basic.core.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: keeps the requests a presenter starts and disposes them when the view detaches,
 * so no callback outlives its screen. The loading calls are forwarded only while a view is
 * attached, so they may be called repeatedly or late. context is the attached activity, or the
 * attached fragment's context, and null after detach.
 */
public class BasePresenter<V extends BaseView> extends MvpPresenter<V> {

    protected Context context;

    private CompositeDisposable mRxLife;

    @Override
    public void attach(V view) {
        super.attach(view);
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getContext();
        }
    }

    public void addToRxLife(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mRxLife == null || mRxLife.isDisposed()) {
            mRxLife = new CompositeDisposable();
        }
        mRxLife.add(disposable);
    }

    @Override
    public void detach() {
        super.detach();
        context = null;
        if (mRxLife != null) {
            mRxLife.dispose();
            mRxLife = null;
        }
    }

    public void showLoadingDialog() {
        if (isAttach()) {
            getBaseView().showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (isAttach()) {
            getBaseView().dismissLoadingDialog();
        }
    }

    public void showLoadingBar() {
        if (isAttach()) {
            getBaseView().showLoadingBar();
        }
    }

    public void dismissLoadingBar() {
        if (isAttach()) {
            getBaseView().dismissLoadingBar();
        }
    }
}
