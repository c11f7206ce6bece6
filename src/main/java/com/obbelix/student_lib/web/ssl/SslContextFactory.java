/*
 * Builds a TLS SSLContext whose key and trust managers come from an in-memory keystore holding two
 * X.509 certificates read from the app's assets. It also exposes the hostname verifier meant to be
 * used with that context. A new context is built on every call, and any failure yields null.
 */
package com.obbelix.student_lib.web.ssl;

import android.annotation.SuppressLint;

import com.obbelix.comm_lib.BaseApplication;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * ssl context 工厂
 * <p/>
 */
public class SslContextFactory {
    private static TrustManager trustManager = new SslTrustManager();
    private static final String tag = SslContextFactory.class.getSimpleName();
    /**
     * Shared verifier for HTTPS clients; its verdict is the platform default's.
     */
    public static final HostnameVerifier hostnameVerifier = new DefaultHostnameVerifier();

    @SuppressLint("TrulyRandom")
    public static SSLContext createSslContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Both assets are opened through the application context, so BaseApplication must be
            // initialized before this method runs.
            InputStream is = BaseApplication.AppContext().getAssets().open("service.example.crt");
            InputStream is_ca = BaseApplication.AppContext().getAssets().open("service.example20180510.crt");

            // 证书
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory.generateCertificate(is);

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(is_ca);

            KeyStore keystore = KeyStore.getInstance("PKCS12");
            // Loading with null creates an empty store, and this must happen before any entry is
            // set.
            keystore.load(null, null);
            keystore.setCertificateEntry("trust", certificate);
            // Distinct aliases keep both certificates; reusing an alias would replace the first
            // entry.
            keystore.setCertificateEntry("trust_new", ca);


            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keystore, null);

            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust anchors are only the two stored certificates, not the system CA set.
            trustManagerFactory.init(keystore);
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from a missing asset to an unparsable certificate, is printed and
            // reported as null, so callers must check the result.
            sslContext = null;
        }
        return sslContext;
    }

    /**
     * Package-private so that DefaultHostnameVerifier logs under this class's tag.
     */
    static String getTag() {
        return tag;
    }
}
