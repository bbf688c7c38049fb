/*
 * Base fragment that runs view creation as a fixed series of hooks and adds a shared progress
 * dialog plus text and visibility helpers. onCreateView caches the host activity, then calls
 * getExtras and onPreConfigured, inflates the layout from onSetContainerViewId, and runs
 * onInitView, onInitListener, onRegisterReceiver and onLoadNetworkData in that order, so each
 * later hook can use the views built by the earlier ones. The dialog methods re-post themselves to
 * the main thread when called from another thread. They keep one dialog in mProgressDialog and
 * store its show time in settings, so hiding can be delayed when the dialog was only briefly
 * visible.
 */
package com.beldanix.cloud.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldanix.cloud.ui.dialog.DialogManager;
import com.beldanix.cloud.ui.view.EditTextWithClearButton;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.beldanix.cloud.util.SettingManager;

public abstract class BaseFragment extends Fragment {

    /**
     * Set from getActivity() at the start of onCreateView, so it is null until the view is created
     * for the first time.
     */
    public Activity context;

    protected final String TAG = BaseFragment.class.getSimpleName();

    protected Dialog mProgressDialog;

    /**
     * Milliseconds a progress dialog must have been up before hideProgressDialog dismisses it with
     * no delay.
     */
    private final long PROGRESS_SHOW_TIME = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        setMenuVisibility(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        getExtras();
        onPreConfigured();
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(onSetContainerViewId(), container, false);
        onInitView(root);
        onInitListener(root);
        onRegisterReceiver();
        onLoadNetworkData();
        return root;
    }

    /**
     * Null or empty text leaves the current text as it is instead of clearing it, and a null view
     * is ignored.
     */
    public void setText(TextView tx, CharSequence text) {
        if (!TextUtils.isEmpty(text) && tx != null) {
            tx.setText(text);
        }
    }

    public void setText(EditTextWithClearButton tx, CharSequence text) {
        if (!TextUtils.isEmpty(text) && tx != null) {
            tx.setText(text);
        }
    }

    protected void getExtras() {
    }

    protected abstract int onSetContainerViewId();

    protected void onPreConfigured() {
    }

    protected abstract void onInitView(View rootView);

    protected void onInitListener(View rootView) {
    }

    protected void onRegisterReceiver() {

    }

    protected void onLoadNetworkData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentShow();
        } else {
            onFragmentHide();
        }
    }


    public void onFragmentShow() {

    }

    public void onFragmentHide() {

    }

    public void showProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            return;
        }
        // Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        // Shows nothing when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mProgressDialog = DialogManager.getInstance().getProgressDialog(getActivity());
        // The show time is stored only if show() returns normally; any exception from showing is
        // swallowed.
        try {
            mProgressDialog.show();
            SettingManager.getInstance().puLong("SHOW_PROGRESS_TIME", System.currentTimeMillis());
        } catch (Exception ignored) {
        }
    }

    public void showAllScreenProgressDialog(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    showAllScreenProgressDialog(msg);
                }
            });
            return;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        mProgressDialog = DialogManager.getInstance().getAllScrenProgressDialog(getActivity(), msg);
        try {
            mProgressDialog.show();
            SettingManager.getInstance().puLong("SHOW_PROGRESS_TIME", System.currentTimeMillis());
        } catch (Exception ignored) {
        }
    }

    public void hideProgressDialog() {
        long showTime = SettingManager.getInstance().getLong("SHOW_PROGRESS_TIME");
        // The delay is 0 when at least PROGRESS_SHOW_TIME ms have passed since the stored show
        // time, and otherwise a flat 1000 ms. Example: a dialog shown 300 ms ago gets a 1000 ms
        // delay, not 700. Both show methods write the same key.
        long time = System.currentTimeMillis() - showTime >= PROGRESS_SHOW_TIME ? 0 : 1000;
        MainHandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is read when the runnable runs, so a dialog shown during the delay is
                // the one that gets dismissed.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        }, time);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * By default this finishes the host activity and returns true to report the press as handled.
     */
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still held so it does not outlive the fragment.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected void finish() {
        getActivity().finish();
    }

    protected void unRegisterReceiver() {

    }

    public void shows(View... tViews) {
        for (View tView : tViews) {
            setVisibility(tView, View.VISIBLE);
        }
    }

    public void hides(View... tViews) {
        for (View tView : tViews) {
            setVisibility(tView, View.GONE);
        }
    }

    public void invsibles(View... tViews) {
        for (View tView : tViews) {
            setVisibility(tView, View.INVISIBLE);
        }
    }

    /**
     * 设置显示或隐藏
     *
     * @param view       被设置内容
     * @param visibility 可见性
     */
    public void setVisibility(View view, int visibility) {
        // Writes only when the value differs; a null view throws NullPointerException here.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
