/*
 * Ordered product codes for one live, where list order is the display order; hide is a string, not
 * a boolean.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveChatMsgSortProductBody {

    public String liveNo;
    /**
     * true发送过来则隐藏，false则展示
     */
    public String hide;
    /**
     * 带有顺序的商品列表  001商品编号 用于解析二次过滤
     */
    public List<String> list;
}
