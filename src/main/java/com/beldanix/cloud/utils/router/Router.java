package com.beldanix.cloud.utils.router;

import android.net.Uri;
import android.text.TextUtils;

import com.beldanix.basic.core.utils.Utils;
import com.beldanix.cloud.utils.UrlOpenUtils;

/**
 * In-app links have the form beldanix://cloud/&lt;route path&gt;[?query], e.g.
 * beldanix://cloud/pigeon/list. routeTo opens such a link through RouterMap and any http(s)
 * link in the web screen.
 */
public class Router {

    private static final String SCHEME = "beldanix";
    private static final String HOST = "cloud";

    public static String createUrlByPath(String path) {
        return SCHEME + "://" + HOST + (path == null ? "" : path);
    }

    /**
     * Opens href: an in-app link starts its route's screen with the link as "ROUTER_URL" (the
     * web route reads its "url" and "title" parameters from it); an http(s) link opens in
     * WebActivity. Anything else, or an unknown route, does nothing.
     */
    public static void routeTo(String href) {
        if (TextUtils.isEmpty(href)) {
            return;
        }
        Uri uri = Uri.parse(href);
        if (SCHEME.equals(uri.getScheme()) && HOST.equals(uri.getHost())) {
            RouterMap.from(uri).navigation(href);
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            UrlOpenUtils.Companion.with(href).open(Utils.getAppContext());
        }
    }
}
