/*
 * Records a tap on a recommended material card's details button as a resource-click tracking
 * event. The adapter's page name decides where message data come from. On the bottom dialog, it
 * uses the PullMessageViewmodel's current message response. On the history page, it uses a
 * HistoryConfig kept in the material's tag. Both branches build the same set of keys, add the
 * material's number, name, type and rank, and pass the event to the Mark tracker. On any other
 * page nothing is tracked.
 */
package app.message.adapter.click

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import kotlin.jvm.internal.Ref

class MaterialDetailClickListener(
    val adapter: MessageAdapter,
    val holder: RecyclerView.ViewHolder,
    val materialRef: Ref.ObjectRef<Any?>,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        // Here the adapter's view model must be a non-null PullMessageViewmodel, or the cast
        // throws. A null current response only empties page_desc and soul_message_id.
        if(TextUtils.equals("page_bottom_dialog", adapter.pageName)) {
            val viewmodel = adapter.msgViewmodel as PullMessageViewmodel
            val msgResponse = viewmodel.messageResponseLiveData.value
            val context = holder.itemView.context
            val element = materialRef.element as HttpApiModel.Material
            val map = mutableMapOf<String, Any?>(
                "page_name" to "灵魂瀑布流",
                "resource_type" to "推荐素材卡片",
                "btn_name" to "查看详情",
                "page_desc" to (msgResponse?.subTitle ?: ""),
                "soul_message_id" to (msgResponse?.messageId ?: ""),
                "soul_message_type" to "MATERIAL"
            )
            // The material fields are copied as they stand, so a null name or type is tracked as
            // null.
            map["material_id"] = element.materialNo
            map["material_name"] = element.name
            map["material_type"] = element.type
            // The rank is one-based, so the card at position 0 is reported as "1".
            map["resource_rank"] = (position + 1).toString()
            val event: AbsEvent = ResourceClickEvent(context)
            event.attach(map)
            Mark.getInstance().track(context, event)
        }
        else if (TextUtils.equals("page_history_message", adapter.pageName)) {
            val context = holder.itemView.context
            val element = materialRef.element as HttpApiModel.Material
            // A null tag leaves page_desc and soul_message_id as empty strings. Any other tag type
            // makes the cast throw.
            val tag = element.tag as QueryHistoryMessageViewmodel.HistoryConfig?
            val map = mutableMapOf<String, Any?>(
                "page_name" to "灵魂引擎历史消息",
                "resource_type" to "推荐素材卡片",
                "btn_name" to "查看详情",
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
