/*
 * Reuses every size, padding and corner of ToastBlackStyle and overrides only the background and
 * text colours.
 */
package com.beldanix.cloud.util.toast.style;

import android.content.Context;

/**
 * 吐司白色样式
 *
 */
public class ToastWhiteStyle extends ToastBlackStyle {

    public ToastWhiteStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0xffeaeaea;
    }

    @Override
    public int getTextColor() {
        return 0xbb000000;
    }
}
