package com.beldanix.cloud.utils;

import android.content.Context;
import android.util.TypedValue;

public class DpUtil {

    /**
     * Converts dp to pixels for the context's display, without rounding.
     */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
