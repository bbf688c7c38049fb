/*
 * Masks the inherited text field as a password by setting its input type once, after the parent
 * constructor has built that field.
 */
package com.beldanix.cloud.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * InputView whose text is masked as a password.
 */
public class PasswordInputView extends InputView {

    public PasswordInputView(Context context) {
        // Delegating here means views created in code are masked too.
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
