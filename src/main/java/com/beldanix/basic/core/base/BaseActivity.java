package com.beldanix.basic.core.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.beldanix.basic.core.mvp.MvpPresenter;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base of the new generation. onCreate sets the layout from getLayoutId() (0 means no
 * content view) and binds ButterKnife, attaches the presenter from initPresenter(), then calls
 * initView(), registers with EventBus when isRegisterEventBus() is true, and calls loadData().
 * onDestroy undoes all of it in reverse.
 * Clicks: onClick first offers the view to onClick1 (undebounced); if that returns false and the
 * click is not within 500 ms of the previous one, onClick2 gets it.
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener {

    private static final long CLICK_INTERVAL = 500;

    protected P presenter;

    private Unbinder mUnbinder;
    private boolean mEventBusRegistered = false;
    private Dialog mLoadingDialog;
    private long mLastClickTime = 0;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
            mEventBusRegistered = true;
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
        if (presenter != null) {
            presenter.detach();
        }
        dismissLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * Return true only in classes that have @Subscribe methods: EventBus rejects a subscriber
     * without any.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public Context getContext() {
        return this;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (onClick1(v)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onClick2(v);
    }

    /**
     * Undebounced click; return true when handled.
     */
    protected boolean onClick1(View v) {
        return false;
    }

    /**
     * Debounced click.
     */
    protected void onClick2(View v) {
    }

    @Override
    public void showLoadingDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            if (mLoadingDialog.getWindow() != null) {
                mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The loading bar shares the loading dialog.
     */
    @Override
    public void showLoadingBar() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoadingBar() {
        dismissLoadingDialog();
    }
}
