/*
 * Implements the lottery delegation: opening the lottery page requests the address list from
 * AddressModel and reports the result through an AddressDialog callback that wraps the caller's
 * ValueCallback.
 */
package com.bridalix.x.live.ui.lottery

import android.app.Activity
import android.webkit.ValueCallback

import androidx.fragment.app.FragmentActivity

import com.bridalix.live.address.model.AddressModel
import com.bridalix.live.address.utils.AddressDialog
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.lottery.delegation.LotteryDelegation

class LotteryDelegationImpl : LotteryDelegation {
    override fun openLotteryPage(context: Activity, callback: ValueCallback<Map<String, Any>>) {
        // context must be a FragmentActivity, or the cast throws ClassCastException.
        AddressModel.getInstance().getXAddressList(context as FragmentActivity, 1, AddressDialog.AddressListCallback(context, callback))
    }

    override fun reportRewardTask(context: Activity, liveDetail: LiveDetailEntity, rewardId: String, taskType: String) {
    }

}
