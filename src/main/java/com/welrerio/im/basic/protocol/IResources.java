/*
 * Contract for looking up string resources by id, with or without format arguments.
 */
package com.welrerio.im.basic.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

/**
 * Interface，获取资源.
 */
public interface IResources extends IRouteService {

    void init(@Nullable Bundle arguments);

    String getString(int resId);

    String getString(int resId, Object... formatArgs);

}
