/*
 * Handles the reply to saving a delivery address. On success it marks the detail entity as having
 * an address and locks the edit button, then notifies the view model's callback if one is set. On
 * failure it only shows the error message as a short toast.
 */
package com.bridalix.live.lottery.viewmodel.lottery

import android.widget.Toast
import com.google.gson.JsonElement
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.lottery.R

class AddressSavedObserver(private val vm: LiveLotteryNotAnnounceVM) : MXNetObserver<JsonElement>() {

    override fun onSuccess(obj: JsonElement?) {
        vm.detailEntity.hasAddress = true
        // The button is disabled and dimmed to 0.6 alpha, and its label changes to the
        // already-edited text, so the address cannot be edited again.
        vm.binding.btnEditAddress.isClickable = false
        vm.binding.btnEditAddress.alpha = 0.6f
        vm.binding.btnEditAddress.setText(R.string.lottery_has_edit_delivery_address)
        vm.callBack?.onLotteryEnd()
    }

    override fun onFailure(error: MXNetException) {
        ToastUtils.getInstance().show(error.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }
}
