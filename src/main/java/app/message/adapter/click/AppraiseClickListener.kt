/*
 * Handles a tap on the appraisal card's unlike button. It first reports the appraisal for the
 * card's message to the view model, then replaces the row's item with an AppraiseResult so the
 * card redraws as a result. Finally it sends a click-tracking event whose kind depends on which
 * page the adapter serves. The appraisal is read from the shared object reference, and it must be
 * an HttpApiModel.Appraise.
 */
package app.message.adapter.click

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackBtnClickEvent
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import kotlin.jvm.internal.Ref

class AppraiseClickListener(
    val appraiseRef: Ref.ObjectRef<Any?>,
    val adapter: MessageAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        PullMessageViewmodel.evaluateSoulMessage2(
            view.context, 1, (appraiseRef.element as HttpApiModel.Appraise).response.messageId
        )

        val appraiseResult = HttpApiModel.AppraiseResult("", "一般", (appraiseRef.element as HttpApiModel.Appraise).response.headImgUrl)

        // Only this row is swapped and notified, so `position` must still index this card when the
        // tap arrives.
        adapter.data[position] = appraiseResult
        adapter.notifyItemChanged(position)

        if(TextUtils.equals("page_bottom_dialog", adapter.pageName)) {
            // With no view model, tracking is skipped. If a view model is set, it must be a
            // PullMessageViewmodel or the cast throws.
            val viewmodel: PullMessageViewmodel = adapter.msgViewmodel as PullMessageViewmodel? ?: return
            val msgResponse = viewmodel.messageResponseLiveData.value
            // The holder must be an AppraiseViewHolder. A null button text is tracked as an empty
            // string.
            val text = ((holder as MessageAdapter.AppraiseViewHolder).binding.unlikeButton.text ?: "") as String
            SoulEngineTrackBtnClickEvent.trackMessageBtnClick(
                view.context,
                msgResponse,
                "很一般",
                text
            )
        } else if(TextUtils.equals("page_history_message", adapter.pageName)) {
            SoulEngineTrackBtnClickEvent.trackAppraiseBtnClick(
                view.context,
                appraiseRef.element as HttpApiModel.Appraise,
                "很一般",
                ((holder as MessageAdapter.AppraiseViewHolder).binding.unlikeButton.text ?: "") as String
            )
        }
    }
}
