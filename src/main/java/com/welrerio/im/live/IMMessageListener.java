package com.welrerio.im.live;

import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.IMMessage;

import java.util.List;

/**
 * Receives what the live room pushes. onAction's answer goes back to the server in the action ack.
 */
public interface IMMessageListener {
    String onAction(String srcId, Action action);

    boolean onNewMessages(List<IMMessage> list);
}
