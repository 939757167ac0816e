/*
 * Binds the single-request observer to a lifecycle: a constructor registers it as a
 * LifecycleObserver, and ON_DESTROY then calls dispose, which swaps the held Disposable for the
 * disposed marker so later signals are ignored.
 */
package com.github.galnobex.basic.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bridalix.arch.basic.StackUtils;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * 请求 Observer , 继承这个Observer 会在对应的 LifeCycleOwner Destroy 的时候销毁订阅
 */
public abstract class ARequestObserver<T> extends ASingleRequestObserver<T> implements LifecycleObserver {

  /**
   * 当前 Context 为 LifecycleOwner 时绑定其生命周期
   */
  public ARequestObserver() {
    Context context = StackUtils.INSTANCE.currentContext();
    // When the current context is not a LifecycleOwner, nothing is registered, and the
    // subscription ends only when the stream terminates or dispose is called directly.
    if (context instanceof LifecycleOwner) {
      ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }
  }

  public ARequestObserver(LifecycleOwner lifecycleOwner) {
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  @Override
  @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
  public void dispose(){
    DisposableHelper.dispose(this);
  }
}
