/*
 * Toast style with small 12sp text, 16dp start and 14dp top padding and 4dp corners, keeping the
 * base style's gravity and offsets.
 */
package com.beldanix.cloud.util.toast.style;

import android.content.Context;

/**
 * 吐司仿QQ样式
 *
 */
public class ToastQQStyle extends BaseToastStyle {

    public ToastQQStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0xff333333;
    }

    @Override
    public int getTextColor() {
        return 0xffe3e3e3;
    }

    @Override
    public float getTextSize() {
        return sp2px(12);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(16);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(14);
    }

    /**
     * Overrides the base style's Z value with zero, so this style adds no elevation.
     */
    @Override
    public int getZ() {
        return 0;
    }

    @Override
    public int getCornerRadius() {
        return dp2px(4);
    }
}
