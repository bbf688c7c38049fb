package com.beldanix.cloud.module.login.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.beldanix.cloud.R;

import java.lang.ref.WeakReference;

/**
 * Runs the 60-second resend countdown on a "get code" button. Message 1 starts it; the handler
 * then re-sends message 1 every second until it restores the label. The button is disabled while
 * counting, and only a weak reference is held so a closed screen is not kept alive.
 */
public class WeakReferenceHandler extends Handler {

    private static final int MSG_COUNT_DOWN = 1;
    private static final int COUNT_DOWN_SECONDS = 60;

    private final WeakReference<TextView> mTextView;
    private boolean mCounting = false;
    private int mRemaining = 0;

    public WeakReferenceHandler(TextView textView) {
        super(Looper.getMainLooper());
        mTextView = new WeakReference<>(textView);
    }

    @Override
    public void handleMessage(Message msg) {
        TextView textView = mTextView.get();
        if (msg.what != MSG_COUNT_DOWN || textView == null) {
            return;
        }
        if (!mCounting) {
            mCounting = true;
            mRemaining = COUNT_DOWN_SECONDS;
            textView.setEnabled(false);
        }
        if (mRemaining > 0) {
            textView.setText(String.format("%ds", mRemaining));
            mRemaining--;
            sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        } else {
            mCounting = false;
            textView.setEnabled(true);
            textView.setText(R.string.get_verify_code);
        }
    }
}
