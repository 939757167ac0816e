/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.welrerio.im.akc.db.protocol.event;

import com.welrerio.im.basic.protocol.IEvent;

public class RefreshConversationEvent implements IEvent {
}
