/*
 * Answers each certificate check by asking the platform's default X509 trust manager, so a chain
 * passes only when that check passes and any failure comes back as a CertificateException.
 */
package com.ixvavel.sixninexiu.common.util;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Like AllowAllHostnameVerifier, delegates to the platform's default trust manager, so a
 * certificate chain passes only when the default check passes.
 */
class TrustAllManager implements X509TrustManager {

    /**
     * Builds a new factory on every call, so each check looks the default manager up again.
     */
    private static X509TrustManager platform() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }
        // Reached when the factory holds no X509 manager; the caller then gets a
        // CertificateException and the chain is rejected.
        throw new CertificateException("no default trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Any exception from the lookup or from the check itself propagates to the TLS layer,
        // which then fails the handshake.
        platform().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
