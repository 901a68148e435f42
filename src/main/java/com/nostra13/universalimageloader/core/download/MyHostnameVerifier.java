/*
 * Checks a TLS server's hostname by passing each call to the default verifier of
 * HttpsURLConnection and returning its result unchanged.
 */
package com.nostra13.universalimageloader.core.download;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {

    
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // 交给系统默认的校验器校验主机名
        HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(hostname, session);
    }
}
