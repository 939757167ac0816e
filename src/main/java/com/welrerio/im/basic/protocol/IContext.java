/*
 * Contract for holding and returning the context that other IM services use.
 */
package com.welrerio.im.basic.protocol;

import android.content.Context;
import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

/**
 * : 上下文接口.
 */
public interface IContext extends IRouteService {

    void init(@Nullable Bundle arguments);

    void setContext(Context context);

    Context getContext();


}
