/*
 * Sets up NoHttp for the app and owns the shared request queue, SSL context and cookie access.
 * init must run first: it creates the database cookie store with a logging listener, a database
 * cache and an OkHttp executor. The cookie helpers read that store back from the stored
 * configuration. addRequest and addRequestWithWhat attach a cancel sign, give the callback the
 * URL, apply the local SSL setup to https requests that ask for it, and queue the request.
 */
package com.obbelix.student_lib.web;

import android.content.Context;

import com.obbelix.student_lib.web.core.BaseApiRequest;
import com.obbelix.student_lib.web.core.RequestBase;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.web.log.Logger2;
import com.obbelix.student_lib.web.ssl.SslContextFactory;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.net.HttpCookie;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import javax.net.ssl.SSLContext;

public class NoHttpManager {

    private static volatile RequestQueue requestQueue;
    private static volatile InitializationConfig initConfig;
    private static volatile SSLContext sslContext;
    /**
     * Shared formatter that CookieLogListener uses for cookie expiry times.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Feeds random what values to addRequest.
     */
    private static Random random = new Random(Integer.MAX_VALUE);

    public static void init(Context context, boolean debug) {
        Logger.setDebug(debug);   // 开启NoHttp debug模式，Logcat看任务过程。
        Logger.setTag("Student_NoHttp");
        //Initialize the cookie store first so that we can log when it is saved
        final DBCookieStore cookieStore = new DBCookieStore(context);
        cookieStore.setCookieStoreListener(new CookieLogListener());
        cookieStore.setEnable(true);
        // Both timeouts are 30 seconds; the cookie store is the one prepared above, so its
        // listener stays attached.
        initConfig = InitializationConfig.newBuilder(context)
                                         .connectionTimeout(30 * 1000)
                                         .readTimeout(30 * 1000)
                                         .cacheStore(new DBCacheStore(context).setEnable(true))
                                         .cookieStore(cookieStore)
                                         .networkExecutor(new OkHttpNetworkExecutor())
                                         .build();
        NoHttp.initialize(initConfig);
    }

    private static DBCookieStore getCookieStore() {
        // Throws NullPointerException if init has not run, since initConfig is only set there.
        return (DBCookieStore) initConfig.getCookieManager().getCookieStore();
    }

    public static List<HttpCookie> getCookies() {
        DBCookieStore cookieStore = getCookieStore();
        return cookieStore.getCookies();
    }

    private static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (NoHttpManager.class) {
                if (requestQueue == null) {
                    //request queue for connection server
                    requestQueue = NoHttp.newRequestQueue();
                }
            }
        }
        return requestQueue;
    }

    private static SSLContext getSslContext() {
        if (sslContext == null) {
            synchronized (NoHttpManager.class) {
                // A null result from the factory is not cached, so the next call tries again.
                if (sslContext == null) {
                    sslContext = SslContextFactory.createSslContext();
                }
            }
        }
        return sslContext;
    }

    public static void cancelRequest(RequestBase cancelSign) {
        getRequestQueue().cancelBySign(cancelSign);
    }

    public static RequestBase addRequest(BaseApiRequest request) {
        // Each request gets a random what value, so callers that need a known value use
        // addRequestWithWhat.
        return addRequestWithWhat(random.nextInt(), request);
    }

    public static RequestBase addRequestWithWhat(int requestWhat, BaseApiRequest request) {
        Logger2.logDebug("start request time = " + System.currentTimeMillis());
        // Local SSL setup applies only when the request asks for it and its URL starts with https;
        // plain http URLs skip it.
        if (request.isLocalKeystoreRequired() && request.url().startsWith("https")) {
            Logger2.logDebug(request.url() + " certificateLocalKeystore is true");
            configureSsl(request);
        }
        RequestBase cancelSign = new RequestBase();
        request.setCancelSign(cancelSign);
        ResponseCallback responseCallback = request.getResponseCallback();
        if (responseCallback != null) {
            // Set before queuing, so the callback holds the URL by the time any response is
            // delivered.
            responseCallback.setUrl(request.url());
        }
        getRequestQueue().add(requestWhat, request, responseCallback);
        return cancelSign;
    }

    private static void configureSsl(Request<?> request) {
        SSLContext context = getSslContext();
        // Without a context the request keeps its default socket factory, but the hostname
        // verifier is still replaced.
        if (context != null) {
            request.setSSLSocketFactory(context.getSocketFactory());
        }
        request.setHostnameVerifier(SslContextFactory.hostnameVerifier);
    }

    public static void clearCookies() {
        DBCookieStore store = getCookieStore();
        List<HttpCookie> cks = store.getCookies();
        for (HttpCookie ck : cks) {
            // Removes each stored cookie individually, passing a null URI.
            store.remove(null, ck);
        }
    }

    public static boolean isSessionExpired(long sessionExpire) {

        // Any negative sessionExpire means expired without looking at cookies; otherwise only the
        // obbelix_session cookie decides.
        boolean expired = sessionExpire < 0;
        if (!expired) {
            // A missing or expired obbelix_session cookie counts as expired
            expired = true;
            List<HttpCookie> httpCookies = NoHttpManager.getCookies();
            // Ends false only when at least one obbelix_session cookie exists and none has
            // expired. The first expired one ends the loop with true, and having no such cookie
            // leaves true.
            for (HttpCookie cookie : httpCookies) {
                if (!"obbelix_session".equals(cookie.getName())) {
                    continue;
                }
                if (cookie.hasExpired()) {
                    expired = true;
                    break;
                }
                expired = false;
            }
        }
        return expired;
    }

    static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

}
