/*
 * Event bus contract routed as a service: post and postSticky return the bus for chaining, and
 * register and unregister add and remove subscribers.
 */
package com.welrerio.im.basic.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

/**
 * : 总线事件分发器.
 */
public interface IBus extends IRouteService {

    void init(@Nullable Bundle arguments);

    IBus post(IEvent event);

    IBus postSticky(IEvent event);

    void register(Object subscriber);

    void unregister(Object subscriber);

}
