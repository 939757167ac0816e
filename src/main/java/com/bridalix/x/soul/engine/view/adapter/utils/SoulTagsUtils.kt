/*
 * Copies a non-empty message ID to the clipboard as plain text and shows a long toast containing
 * it.
 */
package com.bridalix.x.soul.engine.view.adapter.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object SoulTagsUtils {

    fun copyMessageId(msg: String, context: Context) {
        // An empty msg skips both the copy and the toast.
        if (!TextUtils.isEmpty(msg)) {
            val clipData = ClipData.newPlainText("messageID", msg)
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboardManager?.setPrimaryClip(clipData)
            Toast.makeText(context, "消息ID:$msg \n已复制到剪贴板，有问题可反馈客服或技术人员", Toast.LENGTH_LONG).show()
        }
    }
}
