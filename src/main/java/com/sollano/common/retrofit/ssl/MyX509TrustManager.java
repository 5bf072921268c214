/*
 * Looks up the platform's default TrustManagerFactory and initialises it with a null KeyStore, so
 * it loads the system certificate store. It keeps the first X509TrustManager the factory offers
 * and forwards every check to it unchanged. If the factory offers no such manager, the constructor
 * throws, so a caller such as SSLSocketFactoryCompat fails when it is built rather than at the
 * first handshake.
 */
package com.sollano.common.retrofit.ssl;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The platform's own X509 trust manager (the system's trusted CAs), handed to OkHttp together with
 * SSLSocketFactoryCompat on old devices.
 */
public class MyX509TrustManager implements X509TrustManager {

    private final X509TrustManager systemTrustManager;

    public MyX509TrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                found = (X509TrustManager) trustManager;
                break;
            }
        }
        // Without this the delegate would stay null and every check would end in a
        // NullPointerException.
        if (found == null) {
            throw new IllegalStateException("no X509TrustManager");
        }
        systemTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
