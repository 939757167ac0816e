/*
 * Converts between a string payload and a message of type T in both directions.
 */
package com.welrerio.im.akc.db.protocol.message;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;

/**
 * 消息序列化和反序列化接口，默认使用Json方式.
 *
 */
public interface IMessageSerializer<T extends MChatMessage> {
    T deserializeMessage(String payload);

    String serializeMessage(T chatMessage);
}
