package com.beldanix.cloud.util;

import com.beldanix.cloud.KaierApplication;

/**
 * dp to pixel conversion with the application's display density.
 */
public class DensityUtil {

    public static int dip2px(float dipValue) {
        float scale = KaierApplication.getApplication().getResources().getDisplayMetrics().density;
        // 0.5 rounds to the nearest pixel.
        return (int) (dipValue * scale + 0.5f);
    }
}
