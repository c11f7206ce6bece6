/*
 * Logs cookie saves and removals from NoHttp's database cookie store, which NoHttpManager attaches
 * this listener to.
 */
package com.obbelix.student_lib.web;

import com.obbelix.student_lib.web.log.Logger2;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.net.HttpCookie;
import java.net.URI;
import java.util.Date;

public class CookieLogListener implements DBCookieStore.CookieStoreListener {

    @Override
    public void onRemoveCookie(URI uri, HttpCookie cookie) {
        Logger2.logDebug("onRemoveCookie cookie : " + cookie.getName());
    }

    @Override
    public void onSaveCookie(URI uri, HttpCookie cookie) {
        // The logged date is now plus max-age seconds, so a max-age of 3600 prints a time one hour
        // ahead.
        Logger2.logDebug("onSaveCookie uri = " + uri + " cookie : name = " + cookie.getName()
                          + " domain = " + cookie.getDomain() + " date = "
                          + NoHttpManager.getDateFormat().format(new Date(cookie.getMaxAge() * 1000l + System.currentTimeMillis()))
                          + " hasExpired=" + cookie.hasExpired());
    }

}
