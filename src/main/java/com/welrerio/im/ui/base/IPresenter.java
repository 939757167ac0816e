/*
 * Declares an MVP presenter bound to an IView that observes lifecycle events and lets callers add
 * and remove Rx disposables, as the MVP observers do.
 */
package com.welrerio.im.ui.base;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.Disposable;

/**
 * MVP模式的presenter接口，用于定义基础的操作
 */
public interface IPresenter<T extends IView> extends LifecycleObserver {
    /**
     * 获取mView
     */
    T getView();

    /**
     * 初始化操作。
     */
    void init();

    void destroy();

    void addDisposable(Disposable disposable);

    void removeDisposable(Disposable disposable);

}
