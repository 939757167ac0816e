/*
 * Contract for a received action, giving its ids, its duplicate flag, its raw payload and a typed
 * view of its body.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.basic.protocol.IEvent;

public interface IAction extends IEvent {

    <T> T getBodyOf(Class<T> cls);

    int getBusinessId();

    boolean getDup();

    int getId();

    String getPayload();

}
