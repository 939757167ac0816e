/*
 * Shows a row under a chat message with the send-failure reason and, in debug mode, the message's
 * sequence and content type. The whole row is hidden when neither part is shown.
 */
package com.welrerio.im.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.databinding.ItemMsgSendFailedBinding

class IMBottomView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated and attached to this view on first access, so a null message, which never touches
     * the binding, leaves the layout uninflated.
     */
    private val binding: ItemMsgSendFailedBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_msg_send_failed,
            this,
            true
        )
    }

    @SuppressLint("SetTextI18n")
    fun setMessage(message: MChatMessage?) {
        // Becomes true if either the error part or the debug part is shown, and it alone decides
        // the row's own visibility at the end.
        var visible = false

        if (message == null) {
            visible = false
        } else {
            val errorDesc = message.errorDesc

            // Both a non-empty errorDesc and the FAILED send state are needed: a failed message
            // with a null or empty errorDesc, or a message in another state that has error text,
            // hides the error part.
            if (errorDesc?.isNotEmpty() == true && message.sendState == MChatMessage.FAILED) {
                binding.errorLayout.visibility = View.VISIBLE
                binding.tvErrorMessage.text = message.errorDesc
                visible = true
            } else {
                binding.errorLayout.visibility = View.GONE
            }

            if(IMKing.isDebugMessage()){
                var debugText = "SEQ=${message.sequence}, ContentType=${message.contentType}"

                if (message.contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
                    debugText = "$debugText, BizType=${message.bizType}"
                }

                binding.tvDebug.visibility = View.VISIBLE
                binding.tvDebug.text = debugText
                visible = true
            }else{
                binding.tvDebug.visibility = View.GONE
            }
        }
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
