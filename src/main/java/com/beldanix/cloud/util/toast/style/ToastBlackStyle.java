/*
 * Toast style with 17sp text, 16dp start and 10dp top padding and 8dp corners over the base
 * style's other values. ToastWhiteStyle extends it and swaps only the two colours.
 */
package com.beldanix.cloud.util.toast.style;

import android.content.Context;

/**
 * 吐司黑色样式
 *
 */
public class ToastBlackStyle extends BaseToastStyle {

    public ToastBlackStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        return 0xeeffffff;
    }

    @Override
    public float getTextSize() {
        return sp2px(17);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(16);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(10);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }
}
