/*
 * Checks HTTPS hostnames by passing each hostname and SSL session to the platform's current
 * default hostname verifier and returning its answer.
 */
package com.ixvavel.sixninexiu.common.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
    AllowAllHostnameVerifier(){

    }

	public boolean verify(String hostname, SSLSession session) {
		// 使用系统默认的主机名校验
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
