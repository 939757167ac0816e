/*
 * Handles a tap on an appraise item in a message list. It sends an evaluation for the item's
 * message id, then replaces the list entry with an AppraiseResult that carries a fixed label and
 * the same head image, and redraws that row. Last, it records a tracking event whose kind depends
 * on the adapter's page name. The Ref holds the item, which is cast to HttpApiModel.Appraise on
 * each read.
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

/**
 * position must be the adapter index of the row showing appraiseRef's item, because it indexes
 * adapter.data and the redraw.
 */
class AppraiseClickListener2(
    val appraiseRef: Ref.ObjectRef<Any>,
    val adapter: MessageAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The evaluation passes the fixed value 5 and the message id taken from the item before
        // the row is replaced.
        PullMessageViewmodel.evaluateSoulMessage2(
            view.context, 5,
            (appraiseRef.element as HttpApiModel.Appraise).response.messageId
        )

        val result = HttpApiModel.AppraiseResult(
            "",
            "已赞",
            (appraiseRef.element as HttpApiModel.Appraise).response.headImgUrl
        )
        // Overwriting the entry and notifying only this position rebinds that one row from the new
        // result object.
        adapter.data[position] = result
        adapter.notifyItemChanged(position)


        // The bottom dialog tracks only when msgViewmodel is non-null, the history page always
        // tracks, and any other page name tracks nothing.
        if (TextUtils.equals("page_bottom_dialog", adapter!!.pageName)) {

            if (adapter.msgViewmodel != null) {
                // The like button's current text, or an empty string, becomes the last tracking
                // argument.
                val sequence =
                    (holder as MessageAdapter.AppraiseViewHolder).binding.likeButton.getText()
                        ?: ""

                SoulEngineTrackBtnClickEvent.trackMessageBtnClick(
                    view.context,
                    (appraiseRef.element as HttpApiModel.Appraise).response,
                    "太赞了",
                    sequence as String
                )
            }
        } else {
            if (TextUtils.equals("page_history_message", adapter!!.pageName)) {
                val sequence =
                    (holder as MessageAdapter.AppraiseViewHolder).binding.likeButton.getText()
                        ?: ""
                SoulEngineTrackBtnClickEvent.trackAppraiseBtnClick(
                    view.context,
                    (appraiseRef.element as HttpApiModel.Appraise),
                    "太赞了",
                    sequence as String
                )
            }
        }
    }
}
