/*
 * Forwards each OkHttp logging-interceptor line to IMLogger at info level under the APIService
 * tag, through one shared instance.
 */
package api.log;

import com.welrerio.im.basic.protocol.IMLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiLogger implements HttpLoggingInterceptor.Logger {
    public static final ApiLogger INSTANCE = new ApiLogger();

    @Override
    public final void log(String message) {
        IMLogger.i("APIService", message);
    }
}
