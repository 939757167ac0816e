/*
 * Network observer for live calls that ignores success results. On a failure whose code is "777",
 * it posts a LiveTokenValidEvent on the default EventBus. It drops every other failure silently.
 */
package com.bridalix.live.core;

import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.live.core.business.event.LiveTokenValidEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MXLiveObserver<T> extends MXNetObserver<T> {

    @Override
    public void onSuccess(@Nullable T result) {

    }

    @Override
    public void onFailure(@NotNull MXNetException throwable) {
        String code = throwable.getCode();
        // Calling equals on the literal keeps a null code from throwing.
        if("777".equals(code)){
            // live token is no longer valid
            EventBus.getDefault().post(new LiveTokenValidEvent());
        }
    }
}
