/*
 * Ties an HTTP observer's subscription to a presenter: the Disposable is registered when
 * subscribing and removed again on completion, error or response.
 */
package com.welrerio.im.ui.base.observer;

import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.base.IPresenter;

import io.reactivex.disposables.Disposable;

/**
 * MVP模式专用的Observer，重写IMHttpObserver的onSubscribe，onError，onComplete，onResponse方法，实现对presenter的自动管理。
 * 配合{@link IPresenter#addDisposable(Disposable)}
 */
public class IMMVPObserver<T> extends IMHttpObserver<T> {
    private Disposable disposable;
    private IPresenter<?> presenter;

    public IMMVPObserver(IPresenter<?> presenter) {
        super();
        this.presenter = presenter;
    }

    public void disposable() {
        presenter.removeDisposable(disposable);
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        disposable();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        disposable();
    }

    @Override
    public void onResponse(T result) {
        // Unlike the other overrides, this one does not call super, and subclasses that override
        // onResponse without calling super skip this removal.
        presenter.removeDisposable(disposable);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Stored before being registered, so every later removal passes the same instance the
        // presenter was given.
        disposable = d;
        presenter.addDisposable(disposable);
    }
}
