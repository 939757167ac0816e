package com.github.galnobex.net.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each call under [tag]. level: 0 none, 1 request and response lines, 2 with headers, 3 with
 * bodies.
 */
class NetLoggerInterceptor(tag: String, level: Int) : Interceptor by HttpLoggingInterceptor(
    HttpLoggingInterceptor.Logger { Log.d(tag, it) }
).setLevel(HttpLoggingInterceptor.Level.values()[level.coerceIn(0, 3)])
