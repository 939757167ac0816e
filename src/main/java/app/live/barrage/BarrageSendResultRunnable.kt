/*
 * Applies a send result on the UI thread: a success with an entity appends that entity, clears the
 * input and notifies the callback, and any other outcome shows a short toast.
 */
package app.live.barrage

import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.barrage.MXBarrageViewModel
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity

class BarrageSendResultRunnable(private val entity: LiveIMOptionResultExtraEntity<LiveChatMessageEntity>, private val viewModel: MXBarrageViewModel, private val input: EditText?, private val realContent: String) : Runnable {
    override fun run() {
        if (entity.success && entity.extra != null) {
            viewModel.addMessages(listOf(entity.extra), true, false)
            input?.setText("")
            // Reports realContent, the text that was sent, together with the id of the returned
            // message entity.
            viewModel.callback?.onCommentSent(realContent, (entity.extra as LiveChatMessageEntity).id)
        } else {
            // Prefers the result's own message for the toast and falls back to the fixed text when
            // that message is null or empty.
            if (!TextUtils.isEmpty(entity.message)) {
                ToastUtils.getInstance().show(entity.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            } else {
                ToastUtils.getInstance().show("抱歉，消息发送失败", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            }
        }
    }
}
