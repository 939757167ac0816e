/*
 * Groups the lottery entrance items, the unjoined task list and the id of the current unjoined
 * lottery.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 上墙抽奖列表的包装列表
 */
@Keep
public class LiveLotteryListWrapEntity {
    public final List<LiveLotteryEntranceItemEntity> lotteryList;            // 抽奖入口列表所有抽奖
    public final List<LiveLotteryTaskEntity> unJoinTaskList;                 // 抽奖入口未参与的任务列表
    public String curUnJoinRewardId;                                        // 当前未参与的抽奖id

    /**
     * Both lists are final and created here, so they are never null; callers fill them in place.
     */
    public LiveLotteryListWrapEntity() {
        lotteryList = new ArrayList<>();
        unJoinTaskList = new ArrayList<>();
    }
}
