/*
 * An OkHttp interceptor, shared through the nested Singleton, adds headers and signs the URL
 * before each request goes on. Default headers are filled in at construction. Callers can add
 * global headers, header groups chosen by the request's ApiHeader header, and named signers chosen
 * by its sign header. If any exception is raised while the request is rebuilt, the original
 * request is sent unchanged.
 */
package com.welrerio.im.akc.api;

import android.os.Build;
import android.text.TextUtils;

import com.bridalix.arch.gateway.protocol.MXEnv;
import com.welrerio.im.akc.api.sign.ISign;
import com.welrerio.im.akc.api.sign.Sign;
import com.welrerio.im.akc.util.AKUserSettings;
import com.welrerio.im.basic.protocol.IMLogger;
import com.bridalix.arch.gateway.protocol.StableInfo;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class AkcHeaderInterceptor implements Interceptor {

    public static final String TAG_API_HEADER = "ApiHeader";
    public static final String TAG_SIGN = "sign";
    private static final String TAG = "AkcHeaderInterceptor";
    /**
     * Global headers are added to every request, but a key already present on the request is not
     * overridden.
     */
    private Map<String/*key*/, String/*value*/> headers = new HashMap<>(15);
    /**
     * Header groups are keyed by the value that a request carries in its ApiHeader header.
     */
    private Map<String/*key*/, Map<String, String>/*value*/> keyHeaders = new HashMap<>();
    private ISign sign = new Sign();
    /**
     * Named signers are keyed by the value that a request carries in its sign header.
     */
    private Map<String/*key*/, ISign/*value*/> signs = new HashMap<>(5);

    public AkcHeaderInterceptor() {
        // 不设置userAgent和Host默认值
        headers.put("channel", "android");
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("AKC-MODEL", Build.MODEL.replace(" ", ""));
        headers.put("AKC-OS", "android");
        headers.put("AKC-OS-VERSION", Build.VERSION.RELEASE);

        try {
            String clientId = AKUserSettings.get().getClientUserId();
            // The env identity header is added only when the env type equals 6 and the client id
            // is non-empty. Any failure in these lookups is printed and ignored, and the other
            // defaults stay in place.
            if (MXGatewayRouter.getGateway().getEnv() == MXEnv.ENV_STABLE && !TextUtils.isEmpty(clientId)) {
                StableInfo stableInfo = MXGatewayRouter.getGateway().getStableInfo();
                if (stableInfo != null)
                    headers.put("X-Hades-Env-Identity", stableInfo.getEnName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static AkcHeaderInterceptor get() {
        return AkcHeaderInterceptor.Singleton.interceptor;
    }

    /**
     * A later value for the same key replaces the earlier one and is used from the next
     * intercepted request on.
     */
    public synchronized void addHeader(String key, String value) {
        if (null == headers) {
            headers = new HashMap<>(15);
        }
        headers.put(key, value);
    }

    public synchronized void addHeader(String key, Map<String, String> value) {
        if (null == keyHeaders) {
            keyHeaders = new HashMap<>();
        }
        keyHeaders.put(key, value);
    }

    public synchronized void addSign(String key, ISign sign) {
        if (null == signs) {
            signs = new HashMap<>();
        }
        signs.put(key, sign);
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        try {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            synchronized (this) {

            final String type = original.headers().get(TAG_API_HEADER);
            if (!TextUtils.isEmpty(type)) {
                // For example, a request with ApiHeader "x" gets every entry of
                // keyHeaders.get("x"), appended with addHeader. An unknown key adds nothing.
                Map<String, String> value = keyHeaders.get(type);
                if (value != null && !value.isEmpty()) {
                    for (Map.Entry<String, String> entry : value.entrySet()) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (null != headers && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // For example, a request that already sets Content-Type keeps its own value,
                    // and the default is skipped.
                    if (original.headers(entry.getKey()).size() == 0) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            final String name = original.headers().get(TAG_SIGN);
            // Without a sign header the default Sign rewrites the URL. With a name that has no
            // registered signer, the URL is left unchanged.
            if (TextUtils.isEmpty(name)) {
                HttpUrl newUrl = sign.sign(original.url());
                builder.url(newUrl);
            } else {
                ISign s;
                if (null != signs && !signs.isEmpty() && (s = signs.get(name)) != null) {
                    builder.url(s.sign(original.url()));
                }
            }
            }
            Request request = builder.build();
            return chain.proceed(request);
        } catch (Exception ex) {
            IMLogger.e(TAG, ex);
            if (ex instanceof IOException) {
                throw (IOException) ex;
            }
            return chain.proceed(chain.request());
        }

    }

    /**
     * The holder class is initialized on the first access through get(), and JVM class
     * initialization creates exactly one interceptor.
     */
    public static class Singleton {
        public static final AkcHeaderInterceptor interceptor = new AkcHeaderInterceptor();

        private Singleton() {
        }
    }
}
