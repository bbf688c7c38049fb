/*
 * Appends query parameters to a URL, using ? when it has none and & otherwise. For example, auth
 * token T on "a/b" gives "a/b?auth=T", while on "a/b?x=1" it gives "a/b?x=1&auth=T".
 */
package com.beldanix.cloud.util;

import android.text.TextUtils;

public class InjectParamsUtil {

    public static String injectIsParams(String url, String arg) {
        if (TextUtils.isEmpty(arg))
            return url;
        if (!url.contains("?")) {
            url += "?" + "auth=" + arg;
        } else {
            url += "&auth=" + arg;
        }
        return url;
    }

    public static String injectIsParams(String url) {
        if (url == null)
            return null;
        if (!url.contains("?")) {
            // Appends the SettingManager Imei value followed by fixed client fields.
            url += "?" + "Imei=" + SettingManager.getInstance().getImel() + "&channelId=&userAgent=12&version=112&versionName=1.2.20";
        } else {
            url += "&" + "Imei=" + SettingManager.getInstance().getImel() + "&channelId=&userAgent=12&version=112&versionName=1.2.20";
        }
        return url;
    }
}
