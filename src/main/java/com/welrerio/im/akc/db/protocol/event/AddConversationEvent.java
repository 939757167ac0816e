/*
 * Event that carries added conversations as a list, whether it was built from one conversation or
 * many.
 */
package com.welrerio.im.akc.db.protocol.event;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.basic.protocol.IEvent;

import java.util.ArrayList;
import java.util.List;

public class AddConversationEvent implements IEvent {
    public List<MConversation> mConversations;

    /**
     * Wraps a single conversation in a new list sized for exactly one element.
     */
    public AddConversationEvent(MConversation conversation) {
        mConversations = new ArrayList<>(1);
        mConversations.add(conversation);
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in the
     * event.
     */
    public AddConversationEvent(List<MConversation> addConversations) {
        this.mConversations = addConversations;
    }

    @Override
    public String toString() {
        return new StringBuilder("AddConversationEvent{")
                .append("addConversations=").append(mConversations)
                .append('}')
                .toString();
    }
}
