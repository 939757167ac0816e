/*
 * Pairs a lottery id with its status as one entry of the lottery entrance list; both are set by
 * the constructor.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 抽奖入口item
 */
@Keep
public class LiveLotteryEntranceItemEntity {
    public String rewardId;
    public int status;       // 抽奖状态

    public LiveLotteryEntranceItemEntity(String rewardId, int status) {
        this.rewardId = rewardId;
        this.status = status;
    }
}
