/*
 * Copies the HTTP client's stored cookies into the WebView cookie store so that web pages share
 * the same session. syncCookies drops expired cookies and clears the WebView store. It then writes
 * each remaining name=value pair under one URL prefix taken from the page URL, with a shared
 * expires value, and flushes the store with sync.
 */
package com.obbelix.student_lib.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.web.NoHttpManager;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 解决h5页面cookie问题
 */

public class CookieUtils {

    public static void syncCookies(Context context, String regexUrl) {
        //先判断url是否为空
        if (StringUtil.isBlank(regexUrl)) {
            return;
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        List<HttpCookie> cookieList = NoHttpManager.getCookies();
        if (cookieList != null && !cookieList.isEmpty()) {
            String cookieUrl = extractCookieDomain(regexUrl);
            // Holds the largest max-age among live cookies; if none are live it stays 0, so the
            // expiry is the current server time. Example: max-ages of 60 and 3600 give server time
            // plus 3,600,000 ms.
            long maxAge = 0;
            StringBuffer cookiesStr = new StringBuffer();
            List<String> cookiePairs = new ArrayList<>();
            for (HttpCookie cookie : cookieList) {
                if (cookie == null) {
                    continue;
                }

                boolean expired = cookie.hasExpired();
                if (expired) {
                    continue;
                }

                // 取所有cookie中最大的maxAge
                if (maxAge < cookie.getMaxAge()) {
                    maxAge = cookie.getMaxAge();
                }

                cookiePairs.add(cookie.getName() + "=" + cookie.getValue() + ";");
            }

            long endTime = DateUtil.currentServerTime() + maxAge * 1000;

            cookiesStr.append("expires=").append(endTime).append(";");

            // Existing WebView cookies are all cleared before writing, so only the cookies from
            // the HTTP client remain.
            cookieManager.removeAllCookie();

            // When no cookie is live, only the expires attribute is written.
            if (cookiePairs.isEmpty()) {
                cookieManager.setCookie(cookieUrl, cookiesStr.toString());
            }
            for (String cookiePair : cookiePairs) {
                cookieManager.setCookie(cookieUrl, cookiePair + cookiesStr);
            }
        }
        // The flush runs whether or not any cookie was copied, but it is skipped for a blank URL.
        CookieSyncManager.getInstance().sync();
    }

    private static String extractCookieDomain(String regexUrl) {
        if (!StringUtil.isBlank(regexUrl)) {
            int firstIndex = regexUrl.indexOf('/', "https://".length());
            if (firstIndex == -1 || firstIndex == regexUrl.length() - 1) {
                return regexUrl;
            }
            return regexUrl.substring(0, firstIndex + 1);
        }
        return null;
    }
}
