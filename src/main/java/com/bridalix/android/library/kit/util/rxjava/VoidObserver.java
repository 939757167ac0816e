package com.bridalix.android.library.kit.util.rxjava;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a request whose result is not used; an error is only logged.
 */
public class VoidObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("VoidObserver", "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
