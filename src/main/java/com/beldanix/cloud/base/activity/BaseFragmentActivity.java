package com.beldanix.cloud.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.beldanix.cloud.ui.dialog.DialogManager;
import com.beldanix.cloud.util.MainHandlerUtil;

/**
 * Base of the coach app's activities: registers each one in ActivityStack while it exists (so
 * MainBottomActivity can close the others) and offers the shared progress dialog.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    protected Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    /**
     * Shows one progress dialog at a time; calls from other threads are moved to the main thread.
     */
    public void showProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandlerUtil.post(this::showProgressDialog);
            return;
        }
        if (isFinishing() || (mProgressDialog != null && mProgressDialog.isShowing())) {
            return;
        }
        mProgressDialog = DialogManager.getInstance().getProgressDialog(this);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandlerUtil.post(this::hideProgressDialog);
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
