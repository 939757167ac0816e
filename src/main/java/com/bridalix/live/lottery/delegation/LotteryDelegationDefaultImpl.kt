/*
 * Provides a do-nothing LotteryDelegation, so page opens and reward task reports have no effect
 * until another delegation is set.
 */
package com.bridalix.live.lottery.delegation

import android.app.Activity
import android.webkit.ValueCallback

import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity

class LotteryDelegationDefaultImpl : LotteryDelegation {

    /**
     * The callback is never invoked, so a caller waiting on it gets no result.
     */
    override fun openLotteryPage(context: Activity, callback: ValueCallback<Map<String, Any>>) {
    }

    override fun reportRewardTask(
        context: Activity,
        liveDetail: LiveDetailEntity,
        rewardId: String,
        taskType: String
    ) {
    }
}
