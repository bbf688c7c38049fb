/*
 * Forces a single line and the search action key. The editor's search or done action, or a
 * hardware enter key-down, then calls onSearchClickListener with this view as its argument.
 */
package com.beldanix.cloud.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-line search field: the keyboard's search (or enter) key runs the search click listener.
 */
public class SearchEditText extends AppCompatEditText {

    private View.OnClickListener onSearchClickListener;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((v, actionId, event) -> {
            // A hardware enter arrives with a KeyEvent for both down and up; counting only
            // ACTION_DOWN makes one press trigger one search.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                if (onSearchClickListener != null) {
                    onSearchClickListener.onClick(this);
                }
                // Returning true even with no listener set consumes the action, so the editor's
                // default handling, such as hiding the keyboard on done, does not run.
                return true;
            }
            return false;
        });
    }

    public void setOnSearchClickListener(View.OnClickListener listener) {
        this.onSearchClickListener = listener;
    }
}
