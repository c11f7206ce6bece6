// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** An in-memory cookie store that tells its listener about saved and removed cookies. */
public class DBCookieStore implements CookieStore {

    public interface CookieStoreListener {

        void onSaveCookie(URI uri, HttpCookie cookie);

        void onRemoveCookie(URI uri, HttpCookie cookie);
    }

    private static final class Entry {
        final URI uri;
        final HttpCookie cookie;

        Entry(URI uri, HttpCookie cookie) {
            this.uri = uri;
            this.cookie = cookie;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private volatile CookieStoreListener listener;
    private volatile boolean enable = true;

    /**
     * The context is ignored, so cookies live only in this object's list and are lost with it.
     * NoHttp's DBCookieStore uses the context to keep them in a database.
     */
    public DBCookieStore(Context context) {
    }

    public void setCookieStoreListener(CookieStoreListener cookieStoreListener) {
        listener = cookieStoreListener;
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie is null");
        }
        if (!enable) {
            return;
        }
        // Version 0 makes CookieManager send a plain name=value Cookie header.
        cookie.setVersion(0);
        List<Entry> removed;
        synchronized (this) {
            removed = removeMatching(cookie);
            if (!cookie.hasExpired()) {
                entries.add(new Entry(uri, cookie));
            }
        }
        notifyRemoved(removed);
        CookieStoreListener l = listener;
        if (l != null && !cookie.hasExpired()) {
            l.onSaveCookie(uri, cookie);
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri is null");
        }
        List<HttpCookie> cookies = new ArrayList<>();
        if (!enable) {
            return cookies;
        }
        List<Entry> expired = removeExpired();
        synchronized (this) {
            for (Entry entry : entries) {
                if (domainMatches(entry, uri)) {
                    cookies.add(entry.cookie);
                }
            }
        }
        notifyRemoved(expired);
        return cookies;
    }

    /** Every unexpired cookie. */
    @Override
    public List<HttpCookie> getCookies() {
        notifyRemoved(removeExpired());
        List<HttpCookie> cookies = new ArrayList<>();
        synchronized (this) {
            for (Entry entry : entries) {
                cookies.add(entry.cookie);
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.uri != null && !uris.contains(entry.uri)) {
                uris.add(entry.uri);
            }
        }
        return uris;
    }

    /** Removes the cookie (same name, domain and path); uri may be null. */
    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie is null");
        }
        List<Entry> removed;
        synchronized (this) {
            removed = removeMatching(cookie);
        }
        notifyRemoved(removed);
        return !removed.isEmpty();
    }

    @Override
    public boolean removeAll() {
        List<Entry> removed;
        synchronized (this) {
            removed = new ArrayList<>(entries);
            entries.clear();
        }
        notifyRemoved(removed);
        return !removed.isEmpty();
    }

    private List<Entry> removeMatching(HttpCookie cookie) {
        List<Entry> removed = new ArrayList<>();
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.cookie.equals(cookie)) {
                it.remove();
                removed.add(entry);
            }
        }
        return removed;
    }

    private synchronized List<Entry> removeExpired() {
        List<Entry> removed = new ArrayList<>();
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.cookie.hasExpired()) {
                it.remove();
                removed.add(entry);
            }
        }
        return removed;
    }

    private void notifyRemoved(List<Entry> removed) {
        CookieStoreListener l = listener;
        if (l != null) {
            for (Entry entry : removed) {
                l.onRemoveCookie(entry.uri, entry.cookie);
            }
        }
    }

    private static boolean domainMatches(Entry entry, URI uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        String domain = entry.cookie.getDomain();
        if (domain == null) {
            return entry.uri != null && host.equalsIgnoreCase(entry.uri.getHost());
        }
        domain = domain.toLowerCase(Locale.US);
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        // CookieManager gives a dotless host such as localhost the domain "localhost.local".
        return domain.equals(host) || host.endsWith("." + domain) || domain.equals(host + ".local");
    }
}
