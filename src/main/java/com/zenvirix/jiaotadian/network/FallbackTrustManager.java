/*
 * Both check methods return without throwing, so no certificate chain is rejected, and
 * getAcceptedIssuers reports an empty array rather than null.
 */
package com.zenvirix.jiaotadian.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Used when no certificate is given: accepts every server certificate.
 */
class FallbackTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
