/*
 * Declares an MVP view that is a lifecycle owner and supplies a Context.
 */
package com.welrerio.im.ui.base;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * MVP模式的View接口，用于定义基础的操作
 */
public interface IView extends LifecycleOwner {
    Context getContext();
}
