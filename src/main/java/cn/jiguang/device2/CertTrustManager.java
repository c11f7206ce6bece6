/*
 * Builds an X509 trust manager whose only trust anchor is one certificate embedded as text, and
 * uses it as both the hostname verifier and the trust manager for TLS connections. The static
 * initializer fills the string table first. The constructor then parses the certificate, stores it
 * in an empty in-memory key store and takes the first X509TrustManager the default
 * TrustManagerFactory creates from that store. Server-chain checks and the accepted-issuer list
 * are handed to that delegate, client checks only log, and hostname checks go to the platform's
 * default HTTPS verifier.
 */
package cn.jiguang.device2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import cn.jiguang.log.Logger2;

public final class CertTrustManager implements HostnameVerifier, X509TrustManager {

    /**
     * Indexed by position: slot 0 is the tag for every log call, slots 2, 3 and 4 feed the
     * constructor as certificate text, certificate type and key-store alias, and the other slots
     * are log messages.
     */
    private static final String[] strings;
    /**
     * Set only by the constructor; if any step there throws, the exception is printed and this
     * field is left unassigned.
     */
    private X509TrustManager trustManager;

    static {
        String[] strArr = new String[7];
        String str = "";
        // State -1 goes to the default branch, so the first string lands in slot 0; each pass adds
        // one, so slots fill in order 0 to 6.
        int state = -1;
        decode:
        while (true) {
            char[] toCharArray = str.toCharArray();
            int length = toCharArray.length;
            // Each character is XORed with a key that repeats every five positions
            int i = 0;
            do {
                char c = toCharArray[i];
                int key;
                switch (i % 5) {
                    case 0:
                        key = 12;
                        break;
                    case 1:
                        key = 53;
                        break;
                    case 2:
                        key = 78;
                        break;
                    case 3:
                        key = 91;
                        break;
                    default:
                        key = 66;
                        break;
                }
                toCharArray[i] = (char) (key ^ c);
                i++;
            } while (i < length);
            String intern = new String(toCharArray).intern();
            switch (state) {
                case 0:
                    strArr[1] = intern;
                    break;
                case 1:
                    strArr[2] = intern;
                    break;
                case 2:
                    strArr[3] = intern;
                    break;
                case 3:
                    strArr[4] = intern;
                    break;
                case 4:
                    strArr[5] = intern;
                    break;
                case 5:
                    strArr[6] = intern;
                    // The seventh string ends the outer loop, so the table is complete before it
                    // is assigned.
                    break decode;
                default:
                    strArr[0] = intern;
                    break;
            }
            str = "";
            state++;
        }
        strings = strArr;
    }

    public CertTrustManager() {
        try {
            // getBytes uses the platform default charset, so the certificate text must survive
            // that encoding unchanged.
            InputStream byteArrayInputStream = new ByteArrayInputStream(strings[2].getBytes());
            Certificate generateCertificate = CertificateFactory.getInstance(strings[3]).generateCertificate(byteArrayInputStream);
            byteArrayInputStream.close();
            KeyStore.Entry trustedCertificateEntry = new KeyStore.TrustedCertificateEntry((X509Certificate) generateCertificate);
            KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            // A key store must be loaded before entries can be set; loading with null creates an
            // empty one.
            instance.load(null, null);
            instance.setEntry(strings[4], trustedCertificateEntry, null);
            TrustManagerFactory instance2 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing from this store makes the single embedded certificate the only anchor,
            // so server chains are not checked against the system CAs.
            instance2.init(instance);
            TrustManager[] trustManagers = instance2.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    this.trustManager = (X509TrustManager) trustManagers[i];
                    // Only the first X509TrustManager is kept; the return skips any others.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
        // Client chains are never checked here, so this call accepts any chain.
        Logger2.log(strings[0], strings[6]);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        Logger2.log(strings[0], strings[1]);
        // The delegate throws CertificateException when the chain does not lead to the embedded
        // certificate, and that exception goes back to the TLS handshake.
        this.trustManager.checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        Logger2.log(strings[0], strings[5]);
        return this.trustManager.getAcceptedIssuers();
    }
}
