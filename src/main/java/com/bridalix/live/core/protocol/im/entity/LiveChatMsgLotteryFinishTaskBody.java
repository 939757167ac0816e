package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * 奖励领用提醒消息内容
 */
@Keep
public class LiveChatMsgLotteryFinishTaskBody extends LiveChatMsgLotteryBaseBody {
    /**
     * 任务标识
     */
    public String taskKey;

    /**
     * 次数描述
     */
    public String specContent;
}
