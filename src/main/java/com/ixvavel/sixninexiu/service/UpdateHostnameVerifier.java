/*
 * Checks host names for the update service's HTTPS connections by handing each decision to the
 * platform's default HttpsURLConnection verifier; the stored service reference plays no part in
 * the result.
 */
package com.ixvavel.sixninexiu.service;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class UpdateHostnameVerifier implements HostnameVerifier {
    final UpdateApkService service;

    UpdateHostnameVerifier(UpdateApkService service) {
        this.service = service;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
