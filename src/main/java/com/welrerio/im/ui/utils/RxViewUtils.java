/*
 * Subscribes to a view's clicks through RxBinding with throttleFirst, so only the first click in
 * each window reaches the subscriber. The default window is 1500 ms.
 */
package com.welrerio.im.ui.utils;

import android.annotation.SuppressLint;
import android.view.View;

import com.welrerio.im.http.protocol.observer.IMSimpleObserver;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * view事件流工具类
 */
public class RxViewUtils {

    /**
     * 默认点击间隔(毫秒)
     */
    private static final long SKIP_DURATION = 1500;

    public static void clicks(View view, IMSimpleObserver<Object> observer) {
        clicks(view, SKIP_DURATION, observer);
    }

    public static void clicks(View view, long durationMillis, IMSimpleObserver<Object> observer) {
        // A null view throws NullPointerException with this message before any subscription is
        // made.
        Objects.requireNonNull(view, "view == null");
        RxView.clicks(view).throttleFirst(durationMillis, TimeUnit.MILLISECONDS).subscribe(observer);
    }

    @SuppressLint("CheckResult")
    public static void clicks(View view, Consumer<Object> observer) {
        clicks(view, SKIP_DURATION, observer);
    }

    @SuppressLint("CheckResult")
    public static void clicks(View view, long durationMillis, Consumer<Object> observer) {
        Objects.requireNonNull(view, "view == null");
        RxView.clicks(view).throttleFirst(durationMillis, TimeUnit.MILLISECONDS).subscribe(observer);
    }
}
