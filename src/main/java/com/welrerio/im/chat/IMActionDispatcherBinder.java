/*
 * Route binder for the action dispatcher; it casts the target but binds no bundle values.
 */
package com.welrerio.im.chat;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMActionDispatcherBinder implements IRouteBinder {

  @Override
  public void bind(Object targetInstance, Bundle bundle) {
    IMActionDispatcher instance = (IMActionDispatcher) targetInstance;
  }
}
