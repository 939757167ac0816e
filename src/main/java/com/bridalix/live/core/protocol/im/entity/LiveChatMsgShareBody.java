/*
 * Share notice that carries only buyerName and avatar.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgShareBody {

    public String buyerName;
    public String avatar;

}
