/*
 * Shows the result of an update check to the user: a successful, non-empty result appears as a
 * short toast, while failures and completion are ignored.
 */
package com.bridalix.flutter.runtime.channel

import android.widget.Toast
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.upgrade.ResultCallback
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

internal class CheckUpdateCallback : ResultCallback {

    override fun onSuccess(methodName: String?, result: String?) {
        if (!StringUtils.isEmpty(result)) {
            ToastUtils.getInstance().show(result, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
        }
    }

    override fun onFailure(code: String?, errorMsg: String?, exception: MXNetException?) {
    }

    override fun onComplete(checkUpdateAction: Boolean) {
    }
}
