// Stand-in for AndroidVideoCache (com.danikula.videocache), written for this project.
package com.danikula.videocache;

import android.content.Context;

/** Plain stand-in: no local caching proxy; videos are played from their own URL. */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
