/*
 * Buying notice with the buyer's name and avatar and a message text.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgBuyingBody {

    public String buyerName;
    public String message;
    public String avatar;
}
