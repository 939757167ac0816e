/*
 * Handles the acknowledge button: sends a "NO_ACTION"/"KNOW" feedback for the current message,
 * tracks a button click event, then dismisses the dialog.
 */
package dialog.bottom.listeners

import android.view.View
import android.widget.TextView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment

class KnowButtonClickListener(
    private val fragment: BottomDialogFragment
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The text view is looked up by id within the clicked view itself or its children, so the
        // clicked view must contain that id.
        val button = v.findViewById<TextView>(R.id.button)
        // 上报
        val response = fragment.viewModel.messageResponseLiveData.value
        // A missing response still sends feedback, with an empty message id.
        ApiHelper.messageFeedback(response?.messageId ?: "", "NO_ACTION", "KNOW", "")
        val event = BtnClickEvent(fragment).apply {
            pageDesc = response?.subTitle.orEmpty()
            btnName = button.text.toString()
            btnText = "我知道了"
            attach(
                "soul_message_id" to response?.messageId.orEmpty(),
                "soul_message_type" to response?.type.orEmpty()
            )
        }
        // Tracking needs a live context; without one the event is skipped, but the dialog is still
        // dismissed.
        fragment.context?.let { context ->
            Mark.getInstance().track(context, event)
        }
        fragment.dismiss()
    }

}
