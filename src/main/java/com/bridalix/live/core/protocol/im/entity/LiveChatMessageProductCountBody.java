/*
 * Body that carries only the total number of products, as an int.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageProductCountBody {

    /**
     * 商品数量
     */
    public int productTotal;
}
