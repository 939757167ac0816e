/*
 * Handles a tap on a coupon card's forward button. When the coupon can be shared, it first asks
 * the forward service to forward it. It then sends a FORWARD feedback for the message the coupon
 * belongs to, logs the page name and tracks a resource click event whose fields depend on the
 * adapter's pageName. The message id comes either from the pull view model's live data or from the
 * coupon's HistoryConfig tag. The button text is read from a view at tap time, so the tracked text
 * follows whatever label is currently shown.
 */
package app.message.adapter.click

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.view.adapter.CouponForwardResultListener
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

/**
 * CouponShareClickListener : 转发优惠券
 */
class CouponShareClickListener(
    val coupon: HttpApiModel.Coupon,
    val adapter: MessageAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // When canShare is false the whole body is skipped, so no forwarding, feedback or tracking
        // takes place.
        if (coupon.canShare) {
            // The forward result goes to CouponForwardResultListener, which receives the adapter,
            // the tapped view and the coupon. The feedback and tracking below run right after this
            // call returns and do not depend on what that listener receives.
            ForwardServiceRouter.getService().forwardCoupon(
                v.context,
                coupon.couponId,
                coupon.shareId,
                CouponForwardResultListener(adapter, v, coupon)
            )
            // On the bottom dialog an empty live data value gives an empty id. On any other page
            // the id comes from the HistoryConfig tag, or is empty when the tag is null.
            val messageId = when (adapter.pageName) {
                "page_bottom_dialog" -> {
                    (adapter.msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value?.messageId ?: ""
                }
                else -> {
                    (coupon.tag as QueryHistoryMessageViewmodel.HistoryConfig?)?.messageId ?: ""
                }
            }
            // Feedback carries message type COUPON_SHARE, action FORWARD and the coupon id. When
            // no message is found, the id sent is an empty string.
            ApiHelper.messageFeedback(
                messageId, "COUPON_SHARE", "FORWARD", coupon.couponId
            )
            LogUtil.logDebug(
                v.context,
                "SoulEngineTrackResourceClickEvent ${adapter.pageName}"
            )
            if (adapter.pageName == "page_history_message") {
                // On the history page the tapped view must be a TextView, because its current text
                // becomes btn_text, and any other view type makes this cast throw.
                val tv = v as TextView
                val pop = tv.text.toString()
                val config = coupon.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                ResourceClickEvent(tv.context).apply {
                    // resource_rank is one-based, so the row at position 4 is reported as 5.
                    attach(
                        mutableMapOf(
                            Pair("soul_message_id", config?.messageId ?: ""),
                            Pair("soul_message_type", "COUPON_SHARE"),
                            Pair("page_name", "灵魂引擎历史消息"),
                            Pair("page_desc", config?.title ?: ""),
                            Pair("btn_name", "转发"),
                            Pair("resource_type", "推荐优惠券卡片"),
                            Pair("coupons_id", coupon.couponId),
                            Pair("coupons_name", coupon.name),
                            Pair("coupons_type", coupon.type),
                            Pair("btn_text", pop),
                            Pair("resource_rank", position + 1)
                        )
                    )
                }.also {
                    Mark.getInstance().track(tv.context, it)
                }
            } else if (adapter.pageName == "page_bottom_dialog") {
                val vm = adapter.msgViewmodel as PullMessageViewmodel
                // On the bottom dialog btn_text comes from the holder's extraText instead of the
                // tapped view, so holder must be a CouponViewHolder here.
                val pop = (holder as MessageAdapter.CouponViewHolder).binding.extraText.text.toString()
                // The live data may be empty here; the id and description then fall back to "",
                // like the messageId lookup above.
                val msg: HttpApiModel.MessageResponse? = vm.messageResponseLiveData.value
                ResourceClickEvent(v.context).apply {
                    attach(
                        mutableMapOf(
                            Pair("soul_message_id", msg?.messageId ?: ""),
                            Pair("soul_message_type", "COUPON_SHARE"),
                            Pair("page_name", "灵魂瀑布流"),
                            Pair("page_desc", msg?.subTitle ?: ""),
                            Pair("btn_name", "转发"),
                            Pair("resource_type", "推荐优惠券卡片"),
                            Pair("coupons_id", coupon.couponId),
                            Pair("coupons_name", coupon.name),
                            Pair("coupons_type", coupon.type),
                            Pair("btn_text", pop),
                            Pair("resource_rank", position + 1)
                        )
                    )
                }.also {
                    Mark.getInstance().track(v.context, it)
                }
            }
        }
    }
}
