package com.beldanix.cloud.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DarkModeUtils {

    /**
     * True when the context's configuration is in night mode.
     */
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
