// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** What every request carries: url, method, parameters, cancel sign and SSL settings. */
public abstract class BasicRequest {

    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private boolean multipartFormEnable;
    private SSLSocketFactory sslSocketFactory;
    private HostnameVerifier hostnameVerifier;
    private volatile Object cancelSign;
    private volatile boolean canceled;

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method != null ? method : RequestMethod.GET;
    }

    public String url() {
        return url;
    }

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value != null ? value : ""));
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, Binary binary) {
        if (binary != null) {
            params.add(new AbstractMap.SimpleEntry<>(key, binary));
        }
    }

    public void setMultipartFormEnable(boolean enable) {
        multipartFormEnable = enable;
    }

    public void setSSLSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }

    public void setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    /** Cancels this request when sign is its cancel sign. */
    public void cancelBySign(Object sign) {
        Object own = cancelSign;
        if (sign != null && own != null && (sign == own || sign.equals(own))) {
            canceled = true;
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    RequestMethod method() {
        return method;
    }

    List<Map.Entry<String, Object>> params() {
        return params;
    }

    boolean isMultipart() {
        if (multipartFormEnable) {
            return true;
        }
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof Binary) {
                return true;
            }
        }
        return false;
    }

    SSLSocketFactory sslSocketFactory() {
        return sslSocketFactory;
    }

    HostnameVerifier hostnameVerifier() {
        return hostnameVerifier;
    }

    /** The text parameters as key=value&amp;... in UTF-8; Binary parts are left out. */
    String encodeParams() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params) {
                if (param.getValue() instanceof String) {
                    if (builder.length() > 0) {
                        builder.append('&');
                    }
                    builder.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                           .append('=')
                           .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
