/*
 * Single callback that takes a message and a send-ack flag and returns a boolean.
 */
package com.welrerio.im.chat.protocol;

public interface IChatMsgAnsyle {
    boolean onMessage(IMessage imessage, boolean sendAck);
}
