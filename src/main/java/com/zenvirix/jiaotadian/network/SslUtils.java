/*
 * Assembles a TLS socket factory and a matching X509TrustManager for the HTTP client.
 * buildSslConfig can load client keys from a BKS stream and build trust from X.509 certificate
 * streams. It then picks a trust manager in priority order: the explicit argument, then the
 * certificate-derived one, then the static fallback, and initializes a TLS SSLContext with it.
 * Failures while reading keys or certificates are printed and become null, which moves the choice
 * to the next option. defaultSslConfig supplies no inputs, so it always ends on the static
 * trustManager.
 */
package com.zenvirix.jiaotadian.network;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * Used when neither an explicit manager nor certificates are given. Because it is public and
     * not final, reassigning it changes every config built afterwards.
     */
    public static X509TrustManager trustManager = new FallbackTrustManager();
    public static HostnameVerifier hostnameVerifier = new AllowAllHostnameVerifier();

    public static SslConfig defaultSslConfig() {
        // The three nulls fill trustManager, bksFile and password, and certificates becomes an
        // empty varargs array, so both helper factories return null.
        return buildSslConfig(null, null, null);
    }

    private static SslConfig buildSslConfig(X509TrustManager trustManager, InputStream bksFile,
                                            String password, InputStream... certificates) {
        SslConfig sslParams = new SslConfig();
        try {
            // keyManagers may be null, which SSLContext.init accepts.
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            TrustManager[] trustManagers = createTrustManagers(certificates);
            X509TrustManager manager;
            if (trustManager != null) {
                //优先使用用户自定义的TrustManager
                manager = trustManager;
            } else if (trustManagers != null) {
                //然后使用证书生成的TrustManager
                manager = findX509TrustManager(trustManagers);
            } else {
                //否则使用预设的TrustManager
                manager = SslUtils.trustManager;
            }
            // A fresh context is built on each call. The same manager is installed in it and
            // returned, so the socket factory and trust manager always agree.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{manager}, null);
            sslParams.socketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = manager;
            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            // A TLS context is treated as always available, so a missing algorithm or a failed
            // init is raised as an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        // Client keys need both the stream and the password, and without either none are loaded.
        if (bksFile == null || password == null) return null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password opens the store and unlocks its keys.
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                    KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty key store that the certificates are then added to.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases follow argument order, so two streams are stored as "0" and "1". Each
                // stream is closed after parsing and cannot be reused by the caller.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null when there is none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Carries the socket factory and trust manager that OkHttp's sslSocketFactory takes together.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
