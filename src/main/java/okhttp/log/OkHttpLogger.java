/*
 * Forwards each OkHttp logging-interceptor line to IMLogger at debug level under the OKHttp tag,
 * through one shared instance.
 */
package okhttp.log;

import com.welrerio.im.basic.protocol.IMLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    public static final OkHttpLogger INSTANCE = new OkHttpLogger();

    @Override
    public final void log(String it) {
        IMLogger.d("OKHttp", it);
    }
}
