/*
 * Shows the material protocol dialog from the Flutter "agreementAlert" channel and answers with
 * the user's choice.
 */
package com.bridalix.x.channel.channels

import android.content.Intent

import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.x.home.protocol.HomeServiceRouter
import com.bridalix.x.home.protocol.listener.MaterialProtocolAgreeListener

import io.flutter.plugin.common.MethodCall

class XProtocolChannel : IChannel {
    override fun getChannelName(): String {
        return "agreementAlert"
    }

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "showMaterialProtocolAlert" -> {
                LoggerUtil.i("XProtocolChannel", "showAlert")
                HomeServiceRouter.getService().showMaterialProtocolDialog(object : MaterialProtocolAgreeListener {
                    override fun onAgreeResult(isAgree: Boolean, materialVersion: Int) {
                        // Only the agree flag goes back to Flutter and materialVersion is dropped.
                        // The Flutter call stays pending until the dialog reports a result.
                        result.success(isAgree)
                    }
                })
            }
            else -> result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
    }
}
