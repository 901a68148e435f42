/*
 * Checks HTTPS host names by handing each check to the platform's default verifier.
 */
package com.brameria.oasismedical.framework.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HTTPS连接使用的主机名校验
 *
 */
public class MyHostnameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String hostname, SSLSession session) {
		// The default is fetched on each call, so a later setDefaultHostnameVerifier change
		// applies here too.
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
