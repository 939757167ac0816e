/*
 * On click, opens the history message screen, records a button click event built from the current
 * message response and the dialog title, then closes the dialog.
 */
package dialog.bottom.listeners

import android.view.View
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.x.soul.engine.databinding.BottomDialogBinding
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.protocol.ListHistoryMessageActivityRouter

class HistoryMessageClickListener(
    private val fragment: BottomDialogFragment,
    private val binding: BottomDialogBinding
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        LogUtil.logDebug(fragment.requireContext(), "去到历史消息")
        ListHistoryMessageActivityRouter.Builder().build().start(fragment.requireActivity())
        // let runs even when the response is null; each orEmpty then fills its field with an empty
        // string, so the event is still built.
        fragment.viewModel.messageResponseLiveData.value.let {
            // The button name comes from the title text currently shown in the dialog, not from
            // the clicked view.
            val titleText = binding.titleText.text.toString()
            val event = BtnClickEvent(fragment).apply {
                btnName = titleText
                pageDesc = it?.subTitle.orEmpty()
                pageName = "灵魂瀑布流"
                btnText = "查看历史消息"
                attach(
                    "soul_message_id" to it?.messageId.orEmpty(),
                    "soul_message_type" to it?.type.orEmpty()
                )
            }
            // The event is tracked only while the fragment still has a context; otherwise it is
            // built and dropped.
            fragment.context?.let { context ->
                Mark.getInstance().track(context, event)
            }
        }
        // The dialog closes on every click, after the screen start and whether or not tracking
        // ran.
        fragment.close()
    }

}
