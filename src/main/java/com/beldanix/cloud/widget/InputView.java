package com.beldanix.cloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One labelled input of the login and account forms, wrapping a single-line EditText. The
 * layout's android:hint and android:inputType are passed on to the EditText.
 */
public class InputView extends FrameLayout {

    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private final AppCompatEditText editText;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        editText.setHint(a.getText(0));
        editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    /**
     * The entered text without surrounding blanks, never null.
     */
    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
