/*
 * Declares the hooks a host supplies for opening a lottery page and reporting reward tasks from an
 * activity.
 */
package com.bridalix.live.lottery.delegation

import android.app.Activity
import android.webkit.ValueCallback

import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity

interface LotteryDelegation {

    /**
     * Results come back through the callback as a string-keyed map, not as a return value.
     */
    fun openLotteryPage(context: Activity, callback: ValueCallback<Map<String, Any>>)

    fun reportRewardTask(context: Activity, liveDetail: LiveDetailEntity, rewardId: String, taskType: String)

}
