/*
 * Stand-in for AndroidVideoCache's local caching proxy (a device-side video cache that no
 * registry serves): it caches nothing and hands the original URL back to the player.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
