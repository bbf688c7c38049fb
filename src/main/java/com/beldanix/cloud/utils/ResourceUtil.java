/*
 * Static helpers that read colors, dimensions, strings, drawables and animations through the
 * application context from KaierApp.getApp(), plus resource lookups by name and a layout direction
 * check. Name lookups give ID 0 when nothing matches, which getString and getDrawable turn into
 * null.
 */
package com.beldanix.cloud.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.beldanix.cloud.common.KaierApp;

import java.util.List;
import java.util.Locale;

public class ResourceUtil {
    private static Configuration config;
    private static ResourceUtil INSTANCE;

    private List<Integer> mImgList;

    public static ResourceUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ResourceUtil();
        }
        return INSTANCE;
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(KaierApp.getApp(), id);
    }

    public static int getDimensionPixelSize(int id) {
        return KaierApp.getApp().getResources().getDimensionPixelSize(id);
    }

    public static String getString(int id) {
        // Non-positive IDs and lookups that throw both yield null; the throwing case is logged
        // with the ID.
        if (id > 0) {
            try {
                return KaierApp.getApp().getString(id);
            } catch (Exception e) {
                Log.e("ResourceUtil", "ResourceUtil getString id = " + id);
            }
        }
        return null;
    }

    public static String getString(int id, Object... formatArgs) {
        return String.format(getString(id), formatArgs);
    }

    public static String getStringFromResName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, which getString maps to null.
        return getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        if (id == 0) {
            return null;
        }
        return ContextCompat.getDrawable(KaierApp.getApp(), id);
    }

    public static Drawable getSVGDrawable(@DrawableRes int id) {
        // Inflates against the application theme, so theme attributes in the vector resolve from
        // the app theme, not an activity's.
        return VectorDrawableCompat.create(KaierApp.getApp().getResources(), id, KaierApp.getApp().getTheme());
    }

    public static Animation getAnimation(int id) {
        return AnimationUtils.loadAnimation(KaierApp.getApp(), id);
    }

    public static int getCountryFlag(Context context, String countryName) {
        if (TextUtils.isEmpty(countryName)) {
            return 0;
        }
        // 将国家名称转换为小写并把空格和单引号替换为下划线
        countryName = countryName.toLowerCase(Locale.ROOT).replace(" ", "_").replace("'", "_");
        // 使用Resources类获取资源ID
        return context.getResources().getIdentifier(countryName, "drawable", context.getPackageName());
    }

    /**
     * 当前布局方向是否为从右到左
     */
    public static boolean isRtl() {
        // The configuration is fetched once and cached; the second check inside the lock stops two
        // threads from both fetching it.
        if (config == null) {
            synchronized (ResourceUtil.class) {
                if (config == null) {
                    config = KaierApp.getApp().getResources().getConfiguration();
                }
            }
        }
        // Below API 17 the result is always false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

}
