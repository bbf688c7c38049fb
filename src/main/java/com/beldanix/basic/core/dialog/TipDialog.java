/*
 * Builds and shows a confirm dialog whose fields are collected by chained setters and applied to
 * the layout only in onCreate. Dialog calls onCreate once, when the dialog is first created by
 * show(), so every setter has to run before show(); later calls change the fields but not the
 * views. Subclasses such as UnregisterDialog preset the texts in their constructor.
 */
package com.beldanix.basic.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beldanix.basic.core.R;
import com.beldanix.basic.core.utils.listener.SimpleCallback;

/**
 * Confirm dialog built in a chain: with(context).title(..).message(..).yesText(..).noText(..)
 * .onYes(..).show(). The title row is hidden when no title is set; the buttons default to
 * 确定 / 取消. Either button closes the dialog; yes then calls the onYes callback with null.
 */
public class TipDialog extends Dialog {

    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mYesText;
    private CharSequence mNoText;
    private SimpleCallback<Void> mOnYes;

    /**
     * Protected so subclasses can preset texts; outside code goes through with().
     */
    protected TipDialog(Context context) {
        super(context);
    }

    public static TipDialog with(Context context) {
        return new TipDialog(context);
    }

    public TipDialog title(CharSequence title) {
        mTitle = title;
        return this;
    }

    public TipDialog message(CharSequence message) {
        mMessage = message;
        return this;
    }

    public TipDialog yesText(CharSequence yesText) {
        mYesText = yesText;
        return this;
    }

    public TipDialog noText(CharSequence noText) {
        mNoText = noText;
        return this;
    }

    public TipDialog onYes(SimpleCallback<Void> onYes) {
        mOnYes = onYes;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.basic_dialog_tip);
        TextView tvTitle = findViewById(R.id.basic_tv_title);
        TextView tvMessage = findViewById(R.id.basic_tv_message);
        TextView tvYes = findViewById(R.id.basic_tv_yes);
        TextView tvNo = findViewById(R.id.basic_tv_no);
        // isEmpty is true for both null and "", so either one hides the title row rather than
        // showing a blank line.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        // The message is set even when null, which leaves the message view empty.
        tvMessage.setText(mMessage);
        // An empty or null text keeps whatever the layout defines for the button.
        if (!TextUtils.isEmpty(mYesText)) {
            tvYes.setText(mYesText);
        }
        if (!TextUtils.isEmpty(mNoText)) {
            tvNo.setText(mNoText);
        }
        tvNo.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the callback runs. The callback is typed Void, so it
        // always receives null and only signals that yes was pressed.
        tvYes.setOnClickListener(v -> {
            dismiss();
            if (mOnYes != null) {
                mOnYes.onResult(null);
            }
        });
    }
}
