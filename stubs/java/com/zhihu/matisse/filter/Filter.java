// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

/** Rejects picked items. */
public abstract class Filter {
    public static final int K = 1024;

    /** @return null to accept the item, otherwise the message shown for the rejection. */
    public abstract String filter(Context context, Uri uri, String mimeType);
}
