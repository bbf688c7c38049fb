/*
 * Tracks whether the soft keyboard is open by comparing, on each global layout pass, the window's
 * visible frame height with the root view's full height, and calls the callback only when that
 * state flips. Nothing here registers it; it reacts only once added to a ViewTreeObserver.
 */
package com.beldanix.cloud.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听键盘的弹出与关闭：可见区域比根布局高度小出15%以上时视为键盘已弹出，
 * 状态变化时通知回调
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    /**
     * Last reported state; it starts false, so a first layout with the keyboard hidden produces no
     * callback.
     */
    private boolean isKeyboardVisible = false;
    private final OnKeyboardVisibilityListener onKeyboardVisibilityListener;

    public KeyboardVisibilityListener(View rootView, OnKeyboardVisibilityListener listener) {
        this.rootView = rootView;
        this.onKeyboardVisibilityListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        // Example: root height 2000 px and visible frame 1200 px give a difference of 800, above
        // the 300 px threshold (15% of 2000), so the keyboard counts as visible.
        int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        boolean isVisible = heightDiff > rootView.getRootView().getHeight() * 0.15;

        if (isVisible != isKeyboardVisible) {
            isKeyboardVisible = isVisible;
            onKeyboardVisibilityListener.onVisibilityChanged(isKeyboardVisible);
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
