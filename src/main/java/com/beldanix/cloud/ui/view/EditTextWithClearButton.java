/*
 * Keeps an end-side clear icon in step with focus, text and the enabled state, and empties the
 * field when a touch ends on that icon. init installs the view's own focus listener and text
 * watcher. Outside code follows those events through the two forwarding fields. Calling
 * setOnFocusChangeListener directly would replace the internal listener, and the icon would then
 * stop reacting to focus changes.
 */
package com.beldanix.cloud.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Text field with a clear button at its end, shown while it has focus and holds text; a tap on
 * the button empties it. Focus changes and text changes can also be followed through
 * setMyFocusChangeListener and setOnTextWatcher.
 */
public class EditTextWithClearButton extends AppCompatEditText {

    public interface OnMyFocusChangeListener {
        void onMyFocuschanged(View view, boolean hasFocus);
    }

    private Drawable clearDrawable;
    private OnMyFocusChangeListener myFocusChangeListener;
    private TextWatcher onTextWatcher;

    public EditTextWithClearButton(Context context) {
        super(context);
        init();
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // If this lookup returns null, the icon is never shown, and onTouchEvent skips the clear
        // handling.
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // The icon is 1.2 times the text size: 40 px text gives 48 by 48 px bounds. Compound
            // drawables are drawn at their own bounds, so these must be set here.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        setOnFocusChangeListener((v, hasFocus) -> {
            updateClearButton();
            if (myFocusChangeListener != null) {
                myFocusChangeListener.onMyFocuschanged(v, hasFocus);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatcher != null) {
                    onTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
                if (onTextWatcher != null) {
                    onTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextWatcher != null) {
                    onTextWatcher.afterTextChanged(s);
                }
            }
        });
        // Brings the icon in line at construction; with no focus yet, it starts hidden.
        updateClearButton();
    }

    public void setMyFocusChangeListener(OnMyFocusChangeListener listener) {
        this.myFocusChangeListener = listener;
    }

    /**
     * One watcher at a time; a later call replaces the earlier one.
     */
    public void setOnTextWatcher(TextWatcher textWatcher) {
        this.onTextWatcher = textWatcher;
    }

    private void updateClearButton() {
        // All four conditions must hold, so a disabled or empty field never shows the icon.
        boolean show = hasFocus() && getText() != null && getText().length() > 0 && isEnabled();
        // Relative drawables are ordered start, top, end, bottom; only the end slot changes, and
        // the others keep what the layout set.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The clear action runs only on ACTION_UP, and only while the end slot holds this exact
        // drawable, compared by identity.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawablesRelative()[2] == clearDrawable) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // In left-to-right text the button starts at width minus right padding minus icon
            // width: 600, 20 and 48 give x >= 532. In right-to-left text it is measured from the
            // left edge instead.
            int buttonStart = rtl ? getPaddingLeft() + clearDrawable.getBounds().width()
                    : getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            boolean onButton = rtl ? event.getX() <= buttonStart : event.getX() >= buttonStart;
            if (onButton) {
                // Clearing fires onTextChanged, which hides the icon and forwards the change to
                // onTextWatcher.
                setText("");
                // Consuming the event keeps the EditText's own touch handling from also acting on
                // it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
