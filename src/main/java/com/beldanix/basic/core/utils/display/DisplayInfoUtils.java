/*
 * Converts density-independent pixels to pixels through one shared instance.
 */
package com.beldanix.basic.core.utils.display;

import android.util.DisplayMetrics;

import com.beldanix.basic.core.utils.Utils;

/**
 * Unit conversion with the application's display metrics.
 */
public class DisplayInfoUtils {

    private static final DisplayInfoUtils INSTANCE = new DisplayInfoUtils();

    public static DisplayInfoUtils getInstance() {
        return INSTANCE;
    }

    public float dp2px(float dp) {
        DisplayMetrics metrics = Utils.getAppContext().getResources().getDisplayMetrics();
        // density is 1.0 at 160 dpi, so 10dp on a density-2.0 screen gives 20px. The result is not
        // rounded.
        return dp * metrics.density;
    }
}
