/*
 * Toast style with its own colours, 16sp text, 16dp start and 10dp top padding, bottom gravity
 * with a 100dp Y offset, and 5dp corners. Sizes go through sp2px and dp2px, and every other value
 * falls back to BaseToastStyle.
 */
package com.beldanix.cloud.util.toast.style;

import android.content.Context;
import android.view.Gravity;

/**
 * 吐司仿支付宝样式
 *
 */
public class ToastAliPayStyle extends BaseToastStyle {

    public ToastAliPayStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0xee575757;
    }

    @Override
    public int getTextColor() {
        return 0xffffffff;
    }

    @Override
    public float getTextSize() {
        return sp2px(16);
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
    public int getGravity() {
        // Combines both flags so the toast is anchored to the bottom and centred horizontally.
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getYOffset() {
        return dp2px(100);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(5);
    }
}
