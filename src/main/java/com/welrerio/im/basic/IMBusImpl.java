/*
 * Routes a private EventBus instance as the "/im/bus" service, logging each post, sticky post,
 * registration and unregistration under the "IMPush" tag before passing it on. The bus is separate
 * from EventBus's default instance, so subscribers must register through this object to receive
 * its events. init does nothing.
 */
package com.welrerio.im.basic;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IBus;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

/**
 * IMBus.
 */
@Export
@Route("/im/bus")
public class IMBusImpl implements IBus {

    private static final String TAG = "IMPush";

    private EventBus eventBus;

    /**
     * A failing subscriber does not throw back into the poster, and an event with no subscriber is
     * reposted as a NoSubscriberEvent without a log line.
     */
    public IMBusImpl() {
        this.eventBus = EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(true)
                .throwSubscriberException(false)
                .build();
    }

    @Override
    public void init(Bundle arguments) {

    }

    @Override
    public IBus postSticky(final IEvent event) {
        // A null event throws NullPointerException here, before anything is posted.
        IMLogger.d(TAG, new StringBuilder("postSticky:")
                .append(event.getClass()).toString());
        // Unlike post, the last event of each class is kept, and a subscriber registering later
        // receives it at once.
        eventBus.postSticky(event);
        return this;
    }

    @Override
    public IBus post(final IEvent event) {
        IMLogger.d(TAG, new StringBuilder("post:")
                .append(event.getClass()).toString());
        eventBus.post(event);
        return this;
    }

    @Override
    public void register(final Object subscriber) {
        IMLogger.i(TAG, new StringBuilder("register:")
                .append(subscriber.getClass()).toString());
        eventBus.register(subscriber);
    }

    @Override
    public void unregister(final Object subscriber) {
        IMLogger.d(TAG, new StringBuilder("unregister:")
                .append(subscriber.getClass()).toString());
        eventBus.unregister(subscriber);
    }

}
