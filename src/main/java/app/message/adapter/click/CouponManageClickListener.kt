/*
 * Handles a tap on a coupon card's manage action. When the coupon can be shared, it opens the
 * coupon manager page with a callback bound to the card's view holder, then records a resource
 * click event. The event fields depend on the adapter's pageName. On the history page the message
 * id and title come from the coupon's HistoryConfig tag. On the bottom dialog they come from the
 * pull view model's current message response. Any other page opens the manager but records
 * nothing.
 */
package app.message.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.view.adapter.CouponViewHolderToManageCouponCallback
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

/**
 * CouponManageClickListener : 优惠券管理
 */
class CouponManageClickListener(
    val coupon: HttpApiModel.Coupon,
    val holder: RecyclerView.ViewHolder,
    val adapter: MessageAdapter,
    val position: Int
) : View.OnClickListener {

    /**
     * holder must be a MessageAdapter.CouponViewHolder, because the cast in the manager call
     * throws a ClassCastException for any other holder type.
     */
    override fun onClick(v: View) {
        // A coupon with canShare false makes the whole tap a no-op, so no page opens and no event
        // is tracked.
        if (coupon.canShare) {
            // opens the coupon manager page whose route is configured under this key
            XApollo.get("webRouter.couponManager", null, CouponViewHolderToManageCouponCallback(holder as MessageAdapter.CouponViewHolder))
            if (adapter.pageName == "page_history_message") {
                // A null tag gives an empty message id and page description, and a tag of any
                // other type makes this cast throw.
                val config = coupon.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                ResourceClickEvent(holder.itemView.context).apply {
                    // resource_rank is one-based, so the row at adapter position 0 is reported as
                    // rank 1.
                    attach(
                        mutableMapOf(
                            Pair("page_name", "灵魂引擎历史消息"),
                            Pair("resource_type", "推荐优惠券卡片"),
                            Pair("btn_name", "查看详情"),
                            Pair("coupons_id", coupon.couponId),
                            Pair("coupons_name", coupon.name),
                            Pair("coupons_type", coupon.type),
                            Pair("btn_text", "查看详情"),
                            Pair("resource_rank", position + 1),
                            Pair("soul_message_id", config?.messageId ?: ""),
                            Pair("soul_message_type", "COUPON_SHARE"),
                            Pair("page_desc", config?.title ?: "")
                        )
                    )
                }.also {
                    Mark.getInstance().track(holder.itemView.context, it)
                }
            } else if (adapter.pageName == "page_bottom_dialog") {
                // On this page msgViewmodel must be a PullMessageViewmodel. The message response
                // is whatever the live data holds at tap time, and a null value gives an empty id
                // and description.
                val msg: HttpApiModel.MessageResponse? =
                    (adapter.msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                ResourceClickEvent(holder.itemView.context).apply {
                    attach(
                        mutableMapOf(
                            Pair("page_name", "灵魂瀑布流"),
                            Pair("resource_type", "推荐优惠券卡片"),
                            Pair("btn_name", "查看详情"),
                            Pair("coupons_id", coupon.couponId),
                            Pair("coupons_name", coupon.name),
                            Pair("coupons_type", coupon.type),
                            Pair("btn_text", "查看详情"),
                            Pair("resource_rank", position + 1),
                            Pair("soul_message_id", msg?.messageId ?: ""),
                            Pair("soul_message_type", "COUPON_SHARE"),
                            Pair("page_desc", msg?.subTitle ?: "")
                        )
                    )
                }.also {
                    Mark.getInstance().track(holder.itemView.context, it)
                }
            }
        }
    }
}
