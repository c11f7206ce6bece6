package com.obbelix.student_lib.web;

import com.obbelix.student_lib.web.log.WebLogger;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.net.HttpCookie;
import java.net.URI;
import java.util.Date;

public class CookieLogListener implements DBCookieStore.CookieStoreListener {

    @Override
    public void onRemoveCookie(URI uri, HttpCookie cookie) {
        WebLogger.logDebug("onRemoveCookie cookie : " + cookie.getName());
    }

    @Override
    public void onSaveCookie(URI uri, HttpCookie cookie) {
        WebLogger.logDebug("onSaveCookie uri = " + uri + " cookie : name = " + cookie.getName()
                          + " domain = " + cookie.getDomain() + " date = "
                          + NoHttpManager.getDateFormat().format(new Date(cookie.getMaxAge() * 1000l + System.currentTimeMillis()))
                          + " hasExpired=" + cookie.hasExpired());
    }

}
