/*
 * Holds its own upstream Disposable as an AtomicReference and forwards RxJava signals to four
 * overridable hooks. Error and complete first mark the reference disposed, so at most one of them
 * reaches a hook, and any later signal is dropped or sent to RxJavaPlugins. Errors pass through
 * the global error delegate, which turns them into a message and code for handleError.
 */
package com.github.galnobex.basic.base;

import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.basic.base.exception.ErrorDelegateController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ASingleRequestObserver<T> extends AtomicReference<Disposable>
    implements Observer<T>, Disposable {

  @Override
  public void onSubscribe(Disposable disposable) {
    // setOnce accepts only the first Disposable, so a repeated onSubscribe returns false and
    // handleSubscribe runs once.
    if (DisposableHelper.setOnce(this, disposable)) {
      try {
        handleSubscribe(this);
      } catch (Throwable error) {
        Exceptions.throwIfFatal(error);
        disposable.dispose();
        onError(error);
      }
    }
  }

  @Override
  public void onNext(T t) {
    if (!isDisposed()) {
      try {
        handleData(t);
      } catch (Throwable error) {
        Exceptions.throwIfFatal(error);
        get().dispose();
        onError(error);
      }
    }
  }

  @Override
  public void onError(Throwable error) {
    if (!isDisposed()) {
      // Marking disposed before the hook makes any re-entrant or later terminal signal see
      // isDisposed and skip handling.
      lazySet(DisposableHelper.DISPOSED);
      try {
        handleOnErrorUnSafely(error);
      } catch (Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        // If error handling itself throws, both throwables go to RxJavaPlugins together so neither
        // is lost.
        RxJavaPlugins.onError(new CompositeException(error, throwable));
      }
    } else {
      // An error arriving after disposal cannot reach a hook, so it goes to the global RxJava
      // handler.
      RxJavaPlugins.onError(error);
    }
  }

  @Override
  public void onComplete() {
    if (!isDisposed()) {
      lazySet(DisposableHelper.DISPOSED);
      try {
        handleComplete();
      } catch (Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        RxJavaPlugins.onError(throwable);
      }
    }
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }

  private void handleOnErrorUnSafely(Throwable throwable) throws Exception {
    ErrorDelegateController.Companion.getInstance().getErrorDelegate()
        .createErrorConsumer(this::handleErrorDto).accept(throwable);
  }

  private void handleErrorDto(ErrorDTO dto) throws Exception {
    handleError(dto.message, dto.code);
  }

  /**
   * 以下四个为 订阅者的外观 , 子类重写以监听回调
   */

  public void handleSubscribe(Disposable disposable) {

  }

  public abstract void handleData(T t);

  public void handleError(String errorMessage,int errorNo) {
  }

  public void handleComplete() {

  }
}
