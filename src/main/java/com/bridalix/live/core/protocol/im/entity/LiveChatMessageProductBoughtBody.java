/*
 * Purchase notice: buyer avatar and name, message text, product title and image, and the quantity
 * bought as an int.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * 接收到的IM内容格式
 */
@Keep
public class LiveChatMessageProductBoughtBody {
    public String avatar;
    public String buyerName;
    public String message;
    public String productTitle;
    public String imageUrl;
    public int quantity;

}
