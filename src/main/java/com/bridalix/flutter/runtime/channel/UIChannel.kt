/*
 * Shows toasts and a single loading dialog when Flutter asks. "toast" shows the message and
 * replies true, or replies false if no message was given. "loading" with show true builds a new
 * dialog on FlutterBoost's current activity and keeps it in a field, and any other show value
 * dismisses and clears that dialog. Because the field holds at most one dialog, a show request
 * dismisses any earlier dialog still on screen before it creates a new one.
 */
package com.bridalix.flutter.runtime.channel

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.R
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UIChannel : IChannel {

    /**
     * This is the only loading dialog this channel tracks, and it stays null while nothing is
     * shown.
     */
    private var dialog: Dialog? = null

    override fun getChannelName(): String {
        return "ui"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        val value = when (call.method) {
            "toast" -> {
                if (call.hasArgument("message")) {
                    // The message is turned into text with toString, so a non-string value shows
                    // its text form and an explicit null shows "null".
                    ToastUtils.getInstance().show(call.argument<Any>("message").toString(), ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                    true
                } else {
                    false
                }
            }
            "loading" -> {
                if (call.hasArgument("show")) {
                    // Only a Boolean true counts as show. Any other value, such as the string
                    // "true" or 1, is handled as a hide request.
                    val show = call.argument<Any>("show") == true
                    if (show == true) {
                        // This throws a NullPointerException out of handleCall when no Flutter
                        // activity is current, and then no reply is sent.
                        FlutterBoost.instance().currentActivity()!!.let {
                            val inflater: LayoutInflater = LayoutInflater.from(it)
                            val v = inflater.inflate(R.layout.fltr_dialog_loading, null)
                            val layout = v.findViewById(R.id.dialog_loading_view) as LinearLayout
                            val tipTextView = v.findViewById(R.id.txtMessage) as TextView
                            // A dialog left from an earlier show request is dismissed first, so
                            // repeated show calls do not stack dialogs on screen.
                            dialog?.let { old ->
                                if (old.isShowing) old.dismiss()
                            }
                            dialog = Dialog(it, R.style.fltr_DialogStyle)
                            // The content fills the dialog.
                            dialog?.setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                            tipTextView.text = "加载中..."
                            // The back key can close the dialog while touches outside it cannot. A
                            // dialog closed with back stays in the field until the next show or
                            // hide replaces or clears it.
                            dialog?.setCancelable(true)
                            dialog?.setCanceledOnTouchOutside(false)
                            dialog?.window?.let { window ->
                                val lp = window.attributes
                                // Full width and content height, centred.
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                                window.setGravity(Gravity.CENTER)
                                window.attributes = lp
                                window.setWindowAnimations(R.style.fltr_PopWindowAnimStyle)
                            }
                            dialog?.show()
                        }
                    } else {
                        // The isShowing check keeps dismiss from running on a dialog that was
                        // already closed, for example with the back key.
                        dialog?.let { dialog ->
                            if (dialog.isShowing) dialog.dismiss()
                        }
                        dialog = null
                    }
                    // The reply echoes the show flag, so a hide request answers false even though
                    // the hide worked.
                    show
                } else {
                    false
                }
            }
            else -> {
                result.notImplemented()
                return
            }
        }
        replySuccess(result, value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
