/*
 * Checks an SSL session against the requested hostname by delegating to the platform's default
 * HttpsURLConnection verifier. It returns that verdict unchanged and logs each result at error
 * level under SslContextFactory's tag.
 */
package com.obbelix.student_lib.web.ssl;

import com.obbelix.comm_lib.core.Logger2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 自定义HostnameVerifier，按请求的主机名校验证书
 * <p/>
 */
class DefaultHostnameVerifier implements HostnameVerifier {
    /**
     * Checks the session's certificate against the hostname argument.
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier hv = HttpsURLConnection
                .getDefaultHostnameVerifier();
        boolean isOK = hv.verify(hostname, session);
        Logger2.error(SslContextFactory.getTag(), "HostnameVerifier result = " + isOK);

        return isOK;

    }
}
