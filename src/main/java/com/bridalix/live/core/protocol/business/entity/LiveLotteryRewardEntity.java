/*
 * One winner entry; the detail entity's _isMeInRewardList compares its userCode against the
 * current user.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 网络结果实体-中奖人
 */
@Keep
public class LiveLotteryRewardEntity {
    public String avatar;           // 头像
    public String nickName;         // 昵称
    public String userCode;         // 用户code
}
