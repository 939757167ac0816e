/*
 * Add-to-cart notice: product id, buyer name and avatar, and message text.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgAddCartBody {
    public String productId;
    public String buyerName;
    public String message;
    public String avatar;
}
