package com.beldanix.cloud.util.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.beldanix.cloud.util.toast.IToastStyle;

/**
 * Base of the toast styles: unit conversion plus defaults (centred, up to 5 lines, end and bottom
 * padding equal to start and top padding, a small elevation). Subclasses give colours, text size,
 * start/top padding and corner radius.
 */
public abstract class BaseToastStyle implements IToastStyle {

    private final Context mContext;

    public BaseToastStyle(Context context) {
        mContext = context;
    }

    protected int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mContext.getResources().getDisplayMetrics());
    }

    protected float sp2px(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getMaxLines() {
        return 5;
    }

    @Override
    public int getPaddingEnd() {
        return getPaddingStart();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getZ() {
        return dp2px(3);
    }
}
