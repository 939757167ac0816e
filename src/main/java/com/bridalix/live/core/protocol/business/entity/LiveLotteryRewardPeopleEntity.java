/*
 * Carries one winner's identity, delivery address, phone and receiver name, together with the
 * lottery id.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 为抽奖发货弹窗提供
 */
@Keep
public class LiveLotteryRewardPeopleEntity {
    public String addrDesc;         // 完整地址
    public String addressId;        // 地址id
    public String avatar;           // 用户头像
    public String nickName;         // 用户名
    public String phone;            // 手机号
    public String receivedName;     // 收货人
    public String rewardId;         // 抽奖id
    public String userCode;         // 用户code
}
