package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * 抽奖消息类型的Body部分，一些公用的字段抽取
 */
@Keep
public class LiveChatMsgLotteryBaseBody {

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 用户编号
     */
    public String userCode;

    /**
     * 奖励标识
     */
    public String rewardId;

    /**
     * 描述文案(可由后端拼接，终端展示)
     */
    public String content;

}
