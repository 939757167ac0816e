/*
 * Event that carries a batch of chat messages, storing the given list reference directly without
 * copying it.
 */
package com.welrerio.im.akc.db.protocol.event;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IEvent;

import java.util.List;

public class ArraysMessageEvent implements IEvent {
    public List<MChatMessage> messages;

    public ArraysMessageEvent(List<MChatMessage> messages) {
        this.messages = messages;
    }
}
