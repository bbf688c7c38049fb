package com.beldanix.basic.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beldanix.basic.core.mvp.MvpPresenter;
import com.beldanix.basic.core.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the new generation. The view is inflated from getLayoutRes() and bound with
 * ButterKnife; in onViewCreated the presenter from initPresenter() is attached, then initView()
 * runs, EventBus registration follows when isRegisterEventBus() is true, then loadData().
 * onDestroyView undoes these. onVisible(isFirstVisible) runs each time the fragment becomes
 * visible to the user (resumed, not hidden, user-visible hint set), with true only the first
 * time; onInvisible() when it stops being visible. Clicks work as in BaseActivity
 * (onClick1 undebounced, onClick2 debounced). Loading calls go to the host when it is an MvpView.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment
        implements BaseView, View.OnClickListener {

    private static final long CLICK_INTERVAL = 500;

    protected P presenter;

    private Unbinder mUnbinder;
    private boolean mEventBusRegistered = false;
    private boolean mVisibleToUser = false;
    private boolean mFirstVisible = true;
    private long mLastClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutRes = getLayoutRes();
        if (layoutRes <= 0) {
            return null;
        }
        View view = inflater.inflate(layoutRes, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    public void onDestroyView() {
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            changeVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            changeVisible(isVisibleToUser && !isHidden());
        }
    }

    private void changeVisible(boolean visible) {
        if (mVisibleToUser == visible) {
            return;
        }
        mVisibleToUser = visible;
        if (visible) {
            boolean first = mFirstVisible;
            mFirstVisible = false;
            onVisible(first);
        } else {
            onInvisible();
        }
    }

    protected void onVisible(boolean isFirstVisible) {
    }

    protected void onInvisible() {
    }

    protected abstract int getLayoutRes();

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

    /**
     * Shows text in the view; null shows as empty.
     */
    protected void setTextView(TextView textView, String text) {
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Closes the host activity.
     */
    protected void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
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
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void showLoadingBar() {
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).showLoadingBar();
        }
    }

    @Override
    public void dismissLoadingBar() {
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).dismissLoadingBar();
        }
    }
}
