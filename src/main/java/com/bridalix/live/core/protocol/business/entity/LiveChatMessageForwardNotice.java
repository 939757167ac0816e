/*
 * Payload for a forward notice chat message. It holds the forwarder's identity, the earlier
 * forwarder's nickname, the total forward count and two lines of text, plus optional activity and
 * product fields.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播间转发通知消息（区别为营销消息，发送给所有人）
 */
@Keep
public class LiveChatMessageForwardNotice {
    //用户头像
    public String avatar;
    //用户昵称
    public String nickName;
    //用户编码
    public String userCode;
    //第二次转发
    public String originalNickName;
    //总转发数
    public int totalForwardQty;
    // 第一行描述
    public String forwardDesc1;
    // 第二行描述
    public String forwardDesc2;

    // 一下为转发赚佣类型运营维护消息补充字段 非必须。
    //活动ID
    public String activityId;
    public String activityProductId;

    public String productName;
    public String ossUrl;

}
