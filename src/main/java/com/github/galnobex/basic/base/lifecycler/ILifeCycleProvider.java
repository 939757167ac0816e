/*
 * Lets callers get a LifecycleTransformer that ends streams at a chosen lifecycle event.
 */
package com.github.galnobex.basic.base.lifecycler;

import androidx.lifecycle.Lifecycle;

public interface ILifeCycleProvider {
    //绑定指定的LifeCycle周期
    <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event);
}
