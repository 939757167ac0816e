/*
 * Subclasses implement only onValue, which each onNext calls. Subscribe and complete do nothing,
 * and an error is logged under the tag ValueObserver and goes no further unless onError is
 * overridden.
 */
package com.bridalix.android.library.kit.util.rxjava;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands each value to onValue and logs an error.
 */
public abstract class ValueObserver<T> implements Observer<T> {

    public abstract void onValue(T value);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        onValue(value);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ValueObserver", "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
