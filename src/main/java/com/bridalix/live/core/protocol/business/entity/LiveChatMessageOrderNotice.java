/*
 * Payload for an order notice chat message: buyer name, product address and text, plus optional
 * activity and product fields.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播间订单通知消息（区别为营销消息，发送给所有人）
 */
@Keep
public class LiveChatMessageOrderNotice {
    public String buyerName;
    public String productUrl;
    public String content;

    // 一下为转发赚佣类型运营维护消息补充字段 非必须。
    //活动ID
    public String activityId;
    public String activityProductId;
    //商品名称
    public String productName;
}
