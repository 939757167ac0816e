/*
 * OkHttp interceptor, registered as a route service, that stamps each outgoing request with a
 * fresh requestId, the current timestamp and a shared header map. The constructor seeds that map
 * with channel, clientId and content type. When a Context and its package info are available, it
 * also adds the app's version name and version code. addHeader puts more entries into the map. The
 * map is read on every intercept call, so later changes apply to later requests.
 */
package com.welrerio.im.http.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.http.protocol.IHttpInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@Route("/im/http/interceptor")
@Export
public class IMHttpInterceptor implements IHttpInterceptor {
    private static final String TAG = "IMHttpInterceptor";
    
    /**
     * Live header map. getHeaders hands out this same object, so edits made through it reach every
     * later request.
     */
    private Map<String, String> headers = new HashMap<>(15);
    
    public IMHttpInterceptor() {
        headers.put("channel", "android");
        headers.put("clientId", IMGlobalSettings.get().getClientId());
        headers.put("Content-Type", "application/json;charset=utf-8");
        setClientVersionHeader();
    }

    private void setClientVersionHeader() {
        // Any failure here, including a missing Context or an unknown package, is only logged. The
        // version headers are then absent, while the rest of the map still works.
        try {
            Context context = IMContext.get().getContext();
            if (context == null) {
                throw new IMException(
                        "Context 为空，请先调用 IMBasic.get().setContext() 进行初始化！");
            }
            String packName = context.getPackageName();
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(packName, 0);
            if (packageInfo != null) {
                long versionCode = 0;
                // getLongVersionCode exists from API 28. Older releases fall back to the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                headers.put("clientVersion", packageInfo.versionName);
                headers.put("clientVersionCode", String.valueOf(versionCode));
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "setClientVersionHeader error!", e);
        }
    }

    @Override
    public IHttpInterceptor addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }
    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public void init(Bundle arguments) {
    
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        try {
            // addHeader appends rather than replaces, so a key the caller already set on the
            // request is sent with both values.
            Request.Builder builder = chain.request().newBuilder();
            // 作为唯一请求标志 1
            builder.addHeader("requestId", UUID.randomUUID().toString());
            // 请求时间戳 2
            builder.addHeader("timestamp", String.valueOf(System.currentTimeMillis()));
            // 其他Header
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> item : headers.entrySet()) {
                    builder.addHeader(item.getKey(), item.getValue());
                }
            }
            return chain.proceed(builder.build());
        } catch (Exception e) {
            // Logs and rethrows, so callers still receive the original exception.
            IMLogger.e(TAG, e);
            throw e;
        }
    }
}
