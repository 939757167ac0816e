/*
 * Handles the forward button on a recommended material card. Unless the tap is a fast repeat, it
 * marks the material as forwarded and redraws its row. Next it sends FORWARD feedback tied to the
 * card's message and queries the material's link info. The reply goes to a MaterialLinkObserver,
 * which receives the same material reference, the first image, the host activity's fragment
 * manager, the adapter and the holder. Last, it reports a resource-click event built the same way
 * as for the details button, but with forward button fields. The page name decides both where the
 * message id comes from and which tracking branch runs.
 */
package app.message.adapter.click

import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.repository.api.SoulEngineApi
import com.bridalix.x.soul.engine.view.adapter.MaterialLinkObserver
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import app.helper.applyMXNet
import kotlin.jvm.internal.Ref

class MaterialForwardClickListener(
    val materialRef: Ref.ObjectRef<Any?>,
    val adapter: MessageAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // All the work happens only when isFastClick returns false for this view, so a repeated
        // tap that it flags does nothing.
        if(!FastRepeatClickUtils.isFastClick(view)) {

            val material = materialRef.element as HttpApiModel.Material
            // The label is set on the shared material before the row is notified, so the rebind
            // already shows the forwarded state. `position` must still point at this card.
            material.actionResult = "已转发"
            adapter.notifyItemChanged(position)

            // The id is an empty string when the bottom dialog has no current response.
            val messageId: String
            if(TextUtils.equals(
                    "page_bottom_dialog",
                    adapter.pageName
                )
            ) {
                val viewmodel = adapter.msgViewmodel as PullMessageViewmodel
                messageId = viewmodel.messageResponseLiveData.value?.messageId ?:""
            } else {
                // Elsewhere the id comes from the HistoryConfig tag, or is empty when the tag is null.
                val config = material.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                messageId = config?.messageId ?: ""
            }

            val materialNo = material.materialNo
            // Feedback is sent before the link query and does not depend on its outcome.
            ApiHelper.messageFeedback(
                messageId,
                "MATERIAL",
                "FORWARD",
                materialNo
            )
            val fragmentManager = Ref.ObjectRef<FragmentManager>()
            // The item view's context is the host activity, or (in the bottom dialog) a wrapper of it.
            var host = holder.itemView.context
            // The loop unwraps ContextWrapper layers until an AppCompatActivity turns up. If the
            // chain ends at something else, the cast on the next line throws.
            while (host is ContextWrapper && host !is AppCompatActivity) host = host.baseContext
            fragmentManager.element = (host as AppCompatActivity).supportFragmentManager
            // The image defaults to an empty string. It takes the first entry only for a non-empty
            // list; for example, ["a.jpg", "b.jpg"] gives "a.jpg".
            val itemImage = Ref.ObjectRef<String>()
            itemImage.element = ""
            val materialImgs = material.materialImgs
            if (materialImgs != null && materialImgs.size > 0) {
                itemImage.element = materialImgs[0]
            }
            // Handling of the link-info reply is left to MaterialLinkObserver, which gets the same
            // material reference, image, fragment manager, adapter and holder.
            applyMXNet(
                MXNetServiceRouter.getInstance().getService(SoulEngineApi::class.java).queryMaterialLinkInfo(material.materialNo)
            ).subscribe(@Suppress("UNCHECKED_CAST") MaterialLinkObserver(materialRef as Ref.ObjectRef<HttpApiModel.Material>, itemImage, fragmentManager, adapter, holder))

            // Report the forward click as a resource click event
            if(TextUtils.equals(
                    "page_bottom_dialog",
                    adapter.pageName
                )
            ) {
                // The bottom-dialog event also carries btn_text, which the history branch below
                // leaves out.
                val viewmodel = adapter.msgViewmodel as PullMessageViewmodel
                val msgResponse = viewmodel.messageResponseLiveData.value
                val context = holder.itemView.context
                val element = materialRef.element as HttpApiModel.Material
                val map = mutableMapOf<String, Any?>(
                    "page_name" to "灵魂瀑布流",
                    "resource_type" to "推荐素材卡片",
                    "btn_name" to "转发",
                    "btn_text" to "转发赚钱",
                    "page_desc" to (msgResponse?.subTitle ?: ""),
                    "soul_message_id" to (msgResponse?.messageId ?: ""),
                    "soul_message_type" to "MATERIAL"
                )
                map["material_id"] = element.materialNo
                map["material_name"] = element.name
                map["material_type"] = element.type
                // The rank is one-based: position 2 is tracked as "3".
                map["resource_rank"] = (position + 1).toString()
                val event: AbsEvent = ResourceClickEvent(context)
                event.attach(map)
                Mark.getInstance().track(context, event)
            } else if(TextUtils.equals(
                    "page_history_message",
                    adapter.pageName
                )
            ) {
                val context = holder.itemView.context
                val element = materialRef.element as HttpApiModel.Material
                // A null tag tracks empty strings for page_desc and soul_message_id.
                val tag = element.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                val map = mutableMapOf<String, Any?>(
                    "page_name" to "灵魂引擎历史消息",
                    "resource_type" to "推荐素材卡片",
                    "btn_name" to "转发",
                    "page_desc" to (tag?.title ?: ""),
                    "soul_message_id" to (tag?.messageId ?: ""),
                    "soul_message_type" to "MATERIAL"
                )
                map["material_id"] = element.materialNo
                map["material_name"] = element.name
                map["material_type"] = element.type
                map["resource_rank"] = (position + 1).toString()
                val event: AbsEvent = ResourceClickEvent(context)
                event.attach(map)
                Mark.getInstance().track(context, event)
            }
        }
    }
}
