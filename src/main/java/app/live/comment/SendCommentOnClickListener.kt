/*
 * On click, checks the trimmed comment text and either shows a warning toast or passes the text
 * and its input field to the dialog's send listener, then dismisses the dialog.
 */
package app.live.comment

import android.view.View
import android.widget.Toast
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.uiwidget.input.SendCommentDialog

internal class SendCommentOnClickListener(private val dialog: SendCommentDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // Because the text is trimmed, input made only of spaces counts as empty.
        val commentStr = dialog.binding.etChat.text.toString().trim()
        when {
            // On either warning the dialog stays open so the text can be edited.
            StringUtils.isEmpty(commentStr) -> {
                ToastUtils.getInstance().show("请输入文字", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            }

            // 评论最多 50 个字
            commentStr.length > 50 -> {
                ToastUtils.getInstance().show("超过最大字数限制", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            }
            else -> {
                // If no send listener is set, the dialog still closes and the text is dropped.
                dialog.textSendListener?.onTextSend(commentStr, dialog.binding.etChat)
                dialog.dismiss()
            }

        }
    }

}
