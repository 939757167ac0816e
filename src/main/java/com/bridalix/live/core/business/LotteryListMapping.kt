/*
 * Converts the lottery list response into a LiveLotteryListWrapEntity holding the entrance items
 * and the tasks returned by _getNotJoinLotteryTaskList().
 */
package com.bridalix.live.core.business

import android.text.TextUtils

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryListEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryListWrapEntity

/**
 * 抽奖数据转化
 *
 */
internal class LotteryListMapping : MXNetMapping<Any?, Any>() {

    override fun map(response: Any?): Any {
        val data = response as LiveLotteryListEntity?
        val result = LiveLotteryListWrapEntity()
        if (data != null) {
            val lotteryList = ArrayList<LiveLotteryEntranceItemEntity>()
            // Items are built only when _hasRewardExist() is true. A joinRewardId takes precedence
            // over a rewardId, so at most one item of type 3 or 4 is added, followed by one type 5
            // item per noAddressRewardId. For example, joinRewardId "a" with noAddressRewardId [b,
            // c] gives (a,3), (b,5), (c,5).
            if (data._hasRewardExist()) {
                if (!TextUtils.isEmpty(data.joinRewardId)) {
                    lotteryList.add(LiveLotteryEntranceItemEntity(data.joinRewardId, 3))
                } else if (!TextUtils.isEmpty(data.rewardId)) {
                    lotteryList.add(LiveLotteryEntranceItemEntity(data.rewardId, 4))
                    // curUnJoinRewardId is set only in the type 4 case and stays unset whenever a
                    // joinRewardId is present.
                    result.curUnJoinRewardId = data.rewardId
                }
                if (data._noAddressRewardExist()) {
                    data.noAddressRewardId.forEach {
                        lotteryList.add(LiveLotteryEntranceItemEntity(it, 5))
                    }
                }
            }
            result.lotteryList.addAll(lotteryList)
            // Tasks are added even when _hasRewardExist() is false.
            result.unJoinTaskList.addAll(data._getNotJoinLotteryTaskList())
        }
        // A null response gives an empty wrapper rather than null.
        return result
    }
}
