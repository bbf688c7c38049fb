package com.beldanix.cloud.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Submit button of the login and account forms; shows "提交" unless the layout gives a text.
 */
public class SubmitView extends AppCompatTextView {

    public SubmitView(Context context) {
        this(context, null);
    }

    public SubmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (TextUtils.isEmpty(getText())) {
            setText("提交");
        }
    }
}
