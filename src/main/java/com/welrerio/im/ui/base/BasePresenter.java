package com.welrerio.im.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the subscriptions its observers register; onDestroy disposes those still
 * running.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    private final V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * The stream has ended; it is only forgotten, not disposed.
     */
    @Override
    public void removeDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.delete(disposable);
        }
    }
}
