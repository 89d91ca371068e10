/*
 * Supplies the platform's default TLS trust and hostname checking to the HTTP clients.
 * getTrustManager returns the first X.509 manager from the default-algorithm factory.
 * sslSocketFactory wraps that manager in a new TLS context seeded by SecureRandom.
 */
package com.ixvavel.sixninexiu.common.net;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings shared by the OkHttp clients: the system's trusted certificates and the default
 * hostname check.
 */
public class SslConfig {

    private SslConfig() {
    }

    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both a loading error and a factory with no X.509 manager end here, so callers get an
        // exception and never null.
        throw new IllegalStateException("no X509TrustManager");
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory sslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup error is rethrown unchecked, with the cause kept.
            throw new IllegalStateException(e);
        }
    }
}
