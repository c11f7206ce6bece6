// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;

public class InitializationConfig {

    private final int connectTimeout;
    private final int readTimeout;
    private final CookieManager cookieManager;

    private InitializationConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        // The default cookie store here is a DBCookieStore built with a null context, so it keeps
        // cookies in memory only, whereas NoHttp's own DBCookieStore keeps them in a database.
        CookieStore store = builder.cookieStore != null ? builder.cookieStore : new DBCookieStore(null);
        cookieManager = new CookieManager(store, CookiePolicy.ACCEPT_ALL);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    int getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {

        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private CookieStore cookieStore;

        private Builder() {
        }

        public Builder connectionTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        /** Accepted for the caller's sake; the stand-in does not cache. */
        public Builder cacheStore(DBCacheStore cacheStore) {
            return this;
        }

        public Builder cookieStore(CookieStore store) {
            cookieStore = store;
            return this;
        }

        /** Accepted for the caller's sake; HttpURLConnection is always used. */
        public Builder networkExecutor(OkHttpNetworkExecutor executor) {
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
