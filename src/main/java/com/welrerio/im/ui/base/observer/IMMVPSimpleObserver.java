/*
 * Works like IMMVPObserver but extends IMSimpleObserver: the subscription's Disposable is added to
 * the presenter on subscribe and removed after onNext, onError or onComplete, and errors are also
 * shown as a short toast.
 */
package com.welrerio.im.ui.base.observer;

import com.welrerio.im.http.protocol.observer.IMSimpleObserver;
import com.welrerio.im.ui.base.IPresenter;
import com.welrerio.im.ui.toast.IMToaster;

import io.reactivex.disposables.Disposable;

/**
 * MVP + RX模式专用的Observer，继承自IMSimpleObserver，重写了onNext，onSubscribe，onError，onComplete方法
 */
public class IMMVPSimpleObserver<T> extends IMSimpleObserver<T> {
    private Disposable disposable;
    private IPresenter<?> presenter;

    public IMMVPSimpleObserver(IPresenter<?> presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        presenter.removeDisposable(disposable);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Needs the presenter's view and its Context to be available when the error arrives; the
        // message shown may be null.
        IMToaster.showShortInfo(presenter.getView().getContext(), e.getMessage());
        presenter.removeDisposable(disposable);
    }

    @Override
    public void onNext(T result) {
        super.onNext(result);
        // Removal happens after the first item, so a stream that emits more than once is no longer
        // tracked by the presenter.
        presenter.removeDisposable(disposable);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        disposable = d;
        presenter.addDisposable(disposable);
    }
}
