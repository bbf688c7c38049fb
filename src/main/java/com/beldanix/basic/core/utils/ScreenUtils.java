/*
 * Reports the full display size and the heights of the status and navigation bars in pixels. The
 * size comes from the display's real metrics, which include the system bars. The bar heights are
 * found by name among the platform's own dimension resources.
 */
package com.beldanix.basic.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    /**
     * Full display width, including any navigation bar area.
     */
    public static int getHasVirtualWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * Full display height, including the status and navigation bars.
     */
    public static int getHasVirtualHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics covers the whole display; getMetrics would leave out decoration areas
        // such as the navigation bar.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier returns 0 when the platform defines no dimen with this name, so the height
        // becomes 0 instead of throwing.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
