/*
 * Reads strings, colours and dimensions through the application context held by Utils, so
 * Utils.init must have run first. getThemeColor instead resolves against the caller's context,
 * whose theme decides the attribute.
 */
package com.beldanix.basic.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Resource look-ups on the application context.
 */
public class ResUtils {

    public static Resources getResources() {
        return Utils.getAppContext().getResources();
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getAppContext(), id);
    }

    /**
     * getDimension returns pixels already scaled for the screen density, as an unrounded float.
     */
    public static float getDimens(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    /**
     * Colour of a theme attribute in the given context's theme (0 when the theme lacks it).
     */
    public static int getThemeColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed; if the theme does not define the
        // attribute, the result is 0.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        // A nonzero resourceId means the attribute points to a colour resource, so it is loaded
        // through ContextCompat. Otherwise data holds the literal colour.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
