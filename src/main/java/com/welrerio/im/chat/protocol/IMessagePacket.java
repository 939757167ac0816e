/*
 * Chainable holder that pairs a protobuf payload with its packet head type and its IMessage; each
 * setter returns the same packet.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

public interface IMessagePacket {

    GeneratedMessageLite<?, ?> getData();

    Packet.HeadType getHeadType();

    IMessage getMessage();

    IMessagePacket setData(GeneratedMessageLite<?, ?> generatedMessageLite);

    IMessagePacket setHeadType(Packet.HeadType headType);

    IMessagePacket setMessage(IMessage iMessage);
}
