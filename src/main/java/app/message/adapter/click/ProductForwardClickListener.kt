/*
 * Handles a tap on a product card's forward button. It drops fast repeat taps and products that
 * are not effective. Otherwise it starts the forward through the forward service, marks the
 * product as forwarded and redraws the row at once. It then sends FORWARD feedback and tracks a
 * resource click whose fields depend on the adapter's pageName. The product is held in a
 * Ref.ObjectRef that is also handed to the result listener, so each tap reads whatever element the
 * ref points to at that moment.
 */
package app.message.adapter.click

import android.view.View
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.view.adapter.ProductForwardResultListener
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import kotlin.jvm.internal.Ref

/**
 * ProductForwardClickListener : 转发商品点击实现
 */
class ProductForwardClickListener(
    val product: Ref.ObjectRef<HttpApiModel.Product>,
    val adapter: MessageAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The repeat-click check runs first, so a rapid second tap returns before the
        // effectiveness check, forwarding, feedback or tracking.
        if (FastRepeatClickUtils.isFastRepeatClick(v)) return
        // A product whose isEffective is false is ignored entirely, with nothing forwarded, sent
        // or tracked.
        if (!product.element.isEffective) return
        LogUtil.logDebug(v.context, "---binding.btForword---")
        // The ref itself, rather than its current element, is passed to
        // ProductForwardResultListener together with the adapter and the tapped view.
        ForwardServiceRouter.getService().forwardProduct(
            v.context,
            true,
            product.element.productNo,
            "",
            ProductForwardResultListener(adapter, v, product)
        )
        // actionResult is set as soon as the forward is started, not from the result listener.
        // notifyItemChanged then rebinds the row so the forwarded text shows immediately.
        product.element.actionResult = "已转发"
        adapter.notifyItemChanged(position)
        // On the bottom dialog the id comes from the live data, or is empty when it holds nothing.
        // On every other page type the id comes from the HistoryConfig tag, or is empty when the tag is null.
        val messageId = when (adapter.pageName) {
            "page_bottom_dialog" -> {
                (adapter.msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value?.messageId ?: ""
            }
            else -> {
                (product.element.tag as QueryHistoryMessageViewmodel.HistoryConfig?)?.messageId ?: ""
            }
        }
        // Feedback is sent on every page type, with type PRODUCT, action FORWARD and the product
        // number.
        ApiHelper.messageFeedback(
            messageId, "PRODUCT", "FORWARD", product.element.productNo
        )
        if (adapter.pageName == "page_history_message") {
            val config = product.element.tag as QueryHistoryMessageViewmodel.HistoryConfig?
            val mapOf = mutableMapOf(
                Pair("page_name", "灵魂引擎历史消息"),
                Pair("page_desc", config?.title ?: ""),
                Pair("btn_name", "转发"),
                Pair("resource_type", "推荐商品卡片"),
                Pair("soul_message_id", config?.messageId ?: ""),
                Pair("soul_message_type", "PRODUCT"),
                Pair("btn_text", "转发赚钱")
            )
            // The product fields are added after the map is built. resource_rank is stored as the
            // string form of the one-based rank, so position 0 gives "1".
            mapOf["trademark_id"] = product.element.activityNo
            mapOf["trademark_name"] = product.element.brandName
            mapOf["product_id"] = product.element.productNo
            mapOf["product_name"] = product.element.productName
            mapOf["resource_rank"] = (position + 1).toString()
            val resourceClick = ResourceClickEvent(v.context)
            resourceClick.attach(mapOf)
            Mark.getInstance().track(v.context, resourceClick)
        } else if (adapter.pageName == "page_bottom_dialog") {
            // On the bottom dialog the page description and message id come from the pull view
            // model's current message response. Both fall back to empty strings when that response
            // is null.
            val msg: HttpApiModel.MessageResponse? =
                (adapter.msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
            val mapOf = mutableMapOf(
                Pair("page_name", "灵魂瀑布流"),
                Pair("page_desc", msg?.subTitle ?: ""),
                Pair("btn_name", "转发"),
                Pair("resource_type", "推荐商品卡片"),
                Pair("soul_message_id", msg?.messageId ?: ""),
                Pair("soul_message_type", "PRODUCT"),
                Pair("btn_text", "转发赚钱")
            )
            mapOf["trademark_id"] = product.element.activityNo
            mapOf["trademark_name"] = product.element.brandName
            mapOf["product_id"] = product.element.productNo
            mapOf["product_name"] = product.element.productName
            mapOf["resource_rank"] = (position + 1).toString()
            val resourceClick = ResourceClickEvent(v.context)
            resourceClick.attach(mapOf)
            Mark.getInstance().track(v.context, resourceClick)
        }
    }
}
