// Stand-in for AndroidVideoCache (not served by any registry): no local caching proxy runs here;
// getProxyUrl hands the source URL back, so a player streams straight from the source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /** Nothing is cached, so there is no file count to keep under. */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
