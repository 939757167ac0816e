/*
 * Promotion entry toggle: promotionUrl to open, plus hide, which is a string rather than a
 * boolean.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgShowYjBody {

    /**
     * 跳转链接地址
     */
    public String promotionUrl;

    /**
     * true发送过来则隐藏，false则展示
     * show控制左下角icon展示样式
     */
    public String hide;

}
