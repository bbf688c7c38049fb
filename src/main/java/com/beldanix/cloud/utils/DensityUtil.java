/*
 * Screen-size helpers: dp and px conversion using the app's display density, status and navigation
 * bar heights, screen width and height, and font-scale overrides that return a Context or
 * Resources using a given fontScale. Density is cached in a static field on first use and shared
 * by every converter.
 */
package com.beldanix.cloud.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.beldanix.cloud.common.KaierApp;

public class DensityUtil {
    /**
     * 0 means not yet read; each converter fills it from the application's display metrics, and it
     * is never refreshed afterward.
     */
    private static float scale = 0;

    public static int dip2px(float dipValue) {
        if (scale == 0) {
            scale = KaierApp.getApp().getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        if (scale == 0) {
            scale = KaierApp.getApp().getResources().getDisplayMetrics().density;
        }
        // Example: 28 px at density 2.75 gives about 10.18 + 0.5, which truncates to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getDimenPx(int dimen) {
        if (scale == 0) {
            scale = KaierApp.getApp().getResources().getDisplayMetrics().density;
        }
        // Converting to dp and back through dip2px rounds getDimension's pixel value to the
        // nearest whole pixel: 12.4 px gives 12.
        float dpValue = KaierApp.getApp().getResources().getDimension(dimen) / scale;
        return dip2px(dpValue);
    }

    @SuppressLint("PrivateApi")
    public static int getStatusHeight() {
        // Stays -1 when any step of the reflective lookup throws.
        int statusHeight = -1;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection, then
            // resolves it to pixels through the app's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = KaierApp.getApp().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = KaierApp.getApp().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = KaierApp.getApp().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isNavigationBarShow(Activity activity) {
        boolean show;
        // From API 17, a difference between the real display height and the usable height is taken
        // to mean a navigation bar is visible.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            show = realSize.y != size.y;
        } else {
            // On older devices an on-screen bar is assumed only when neither a permanent menu key
            // nor a hardware back key exists.
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            show = !(menu || back);
        }
        return show;
    }

    public static int getNavigationBarHeight(Activity activity) {
        boolean isShowing = isNavigationBarShow(activity);
        if (!isShowing) {
            return 0;
        }
        int height = 0;
        Resources resources = activity.getResources();
        // A lookup result of 0 means the system dimen was not found, which leaves height at 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Only the returned context carries the given fontScale, so the caller has to use it in place
     * of the one passed in.
     */
    public static Context attachBaseContext(Context c, float fontScale) {
        Configuration config = c.getResources().getConfiguration();
        config.fontScale = fontScale;
        return c.createConfigurationContext(config);
    }

    public static Resources getResources(Context context, Resources resources, float fontScale) {
        // Works on a copy so the passed resources are left unchanged, and builds new resources
        // only when the scale differs; otherwise the same object is returned.
        Configuration config = new Configuration(resources.getConfiguration());
        if (config.fontScale != fontScale) {
            config.fontScale = fontScale;
            return context.createConfigurationContext(config).getResources();
        }
        return resources;
    }

    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
