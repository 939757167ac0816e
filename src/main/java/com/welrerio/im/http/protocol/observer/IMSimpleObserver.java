package com.welrerio.im.http.protocol.observer;

import com.welrerio.im.basic.protocol.IMLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that does nothing by default; errors are logged. Subclasses override what they need.
 */
public class IMSimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        IMLogger.e("IMSimpleObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
