/*
 * Live page limits with defaults that hold until overwritten: 20 messages, 5 reconnects, 50
 * rewards.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveGlobalConfigEntity {
    /**
     * 主页显示Im消息数量 默认20条
     */
    public int imMessageCount = 20;
    /**
     * IM重连次数 默认5次
     */
    public int imReConnectCount = 5;
    /**
     * 礼物数量限制
     */
    public int rewardLimit = 50;
}
