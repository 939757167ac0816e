/*
 * Revert body holding one long sequence, the same type as the message entity's sequence.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageRevertMsgBody {

    public long sequence;
}
