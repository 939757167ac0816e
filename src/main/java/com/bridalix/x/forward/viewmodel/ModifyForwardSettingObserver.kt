/*
 * Handles the network result of changing the forward setting. On success it stores the requested
 * setting in ForwardViewModel. On failure it leaves the stored value as it was and shows the error
 * message as a short toast.
 */
package com.bridalix.x.forward.viewmodel

import android.widget.Toast
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

internal class ModifyForwardSettingObserver(private val viewModel: ForwardViewModel, private val setting: String) : MXNetObserver<Boolean>() {

    override fun onSuccess(entity: Boolean?) {
        viewModel.forwardSetting.set(setting)
    }

    override fun onFailure(e: MXNetException) {
        if (!StringUtils.isEmpty(viewModel.forwardSetting.get())) {
            // Re-notifies bound views with the unchanged stored value, so they read it again; this
            // is skipped when the value is null or empty.
            viewModel.forwardSetting.notifyChange()
        }
        ToastUtils.getInstance().show(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }

}
