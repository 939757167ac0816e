/*
 * Routable service that takes actions through process and accepts handlers and a listener.
 * registerHandler and setListener return the dispatcher, so calls can be chained. Factory builds
 * one from an IDispatcher.
 */
package com.welrerio.im.chat.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

public interface IActionDispatcher extends IRouteService {
    @Override
    void init(@Nullable Bundle params);

    void process(IAction iAction);

    IActionDispatcher registerHandler(ActionHandler actionHandler);

    IActionDispatcher setListener(Listener listener);

    interface Listener {
        void notifyReceivedActionBody(IAction iAction);

    }

    interface Factory {
        IActionDispatcher create(IDispatcher iDispatcher);
    }
}
