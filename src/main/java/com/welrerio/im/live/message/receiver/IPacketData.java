package com.welrerio.im.live.message.receiver;

/**
 * A flat copy of a pushed packet that IMMessage.getData decodes (CrDeliver, Action).
 */
public interface IPacketData {
}
