/*
 * Hostname verifier that defers every check to the platform's default HttpsURLConnection verifier,
 * fetched anew on each call. One shared instance is exposed.
 */
package app.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * EXPLAIN: 主机名校验器
 */
public final class DefaultHostnameVerifier implements HostnameVerifier {

    public static final DefaultHostnameVerifier instance = new DefaultHostnameVerifier();

    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
