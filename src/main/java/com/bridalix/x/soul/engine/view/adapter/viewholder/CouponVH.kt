/*
 * Binds a coupon message to its card: it fills the text fields, chooses between the share button
 * and the "cannot share" label, attaches the click, check and share listeners, and reports an
 * exposure event. The inherited isHistory flag splits all of this into two modes. In history mode,
 * the message id and subtitle come from model.tag cast to
 * QueryHistoryMessageViewmodel.HistoryConfig. In live mode, they come from msgResponse of the view
 * model returned by findPullMessageViewmodel. ShareForwardListener repeats the same split when a
 * poster share succeeds and records a ShareEvent through Mark.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import cn.altavik.android.rudolph.Rudolph

import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.result.coupon.XCouponPosterResult
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemShareCouponBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

/**
 * 优惠券ViewHolder
 */
class CouponVH(
    parent: ViewGroup
) : AbsVH<ItemShareCouponBinding, MessageType>(
    parent, R.layout.item_share_coupon
) {

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }


    override fun bind(position: Int, message: MessageType) {
        // The cast throws ClassCastException for any other MessageType, so only
        // HttpApiModel.Coupon messages may be routed to this holder.
        val model = message as HttpApiModel.Coupon
        // Only history cards can hide sharing; live cards always show the share button whatever
        // canShare says. Both branches set both views, so a recycled holder never keeps the
        // previous card's visibility.
        if (isHistory && !model.canShare) {
            binding.btnShare.visibility = View.GONE
            binding.tvCannotShare.visibility = View.VISIBLE
        } else {
            showShareView()
        }
        // Listeners are rebuilt on every bind so that they capture the current model and adapter
        // position, not those of an earlier card.
        binding.root.setOnClickListener(CouponClickListener(model, this, position))
        // The result of buildShareParam is handed to the share button's listener below.
        val shareBtnLisener = buildShareParam(model)
        binding.tvAmount.text = model.amountYuan
        // The quantity is interpolated directly, e.g. quantity 5 shows "剩余5张".
        binding.tvRemain.text = "剩余${model.quantity}张"
        binding.tvTitle.text = model.title
        binding.tvUseTime.text = model.useTime
        binding.tvShareTime.text = model.shareTime
        binding.tvCouponDesc.text = model.couponDesc
        binding.checkBox.apply {
            // The checked-change listener receives only the holder, not the model or the position.
            setOnCheckedChangeListener(CouponCheckedChangeListener(this@CouponVH))
        }
        binding.btnShare.setOnClickListener(
            CouponShareClickListener(
                model,
                shareBtnLisener,
                this@CouponVH,
                position
            )
        )

        // In live mode the exposure is reported only when a view model is found; if its
        // msgResponse has no value, the id and description are sent as empty strings.
        if (!isHistory) {
            findPullMessageViewmodel()?.let {
                val messageResponse = it.msgResponse.value
                // resource_rank is 1-based: the card at position 0 is reported as rank 1.
                SoulEngineTrackResourceExposeEvent.track(
                    itemView.context,
                    mapOf(
                        "soul_message_id" to (messageResponse?.messageId
                            ?: ""),
                        "soul_message_type" to "COUPON_SHARE",
                        "page_name" to "灵魂瀑布流",
                        "resource_type" to "推荐优惠券卡片",
                        "page_desc" to (messageResponse?.subTitle
                            ?: ""),
                        "coupons_id" to model.couponId,
                        "coupons_name" to model.name,
                        "coupons_type" to model.type,
                        "resource_rank" to position + 1
                    )
                )
            }
        } else {
            // The tag is cast to a nullable HistoryConfig, so a null tag gives empty id and
            // description, while a tag of any other type throws.
            if (isHistory) {
                SoulEngineTrackResourceExposeEvent.track(
                    itemView.context,
                    mapOf(
                        "soul_message_id" to ((model.tag as QueryHistoryMessageViewmodel.HistoryConfig?)?.messageId
                            ?: ""),
                        "soul_message_type" to "COUPON_SHARE",
                        "page_name" to "灵魂引擎历史消息",
                        "page_desc" to ((model.tag as QueryHistoryMessageViewmodel.HistoryConfig?)?.subTitle
                            ?: ""),
                        "resource_type" to "推荐优惠券卡片",
                        "coupons_id" to model.couponId,
                        "coupons_name" to model.name,
                        "coupons_type" to model.type,
                        "resource_rank" to position + 1
                    )
                )
            }
        }
    }

    /**
     * Sets both views together, so it fully undoes the "cannot share" state applied in bind.
     */
    fun showShareView() {
        binding.btnShare.visibility = View.VISIBLE
        binding.tvCannotShare.visibility = View.GONE
    }

    /**
     * 管理优惠券
     */
    class ManageCouponListener(private val vh: CouponVH) : IXApollo.OnApolloFindResult {
        /**
         * A null result is ignored; otherwise its string form is passed through Rudolph with the
         * item's context.
         */
        override fun onResult(data: Any?) {
            if (data != null) {
                Rudolph.builder(data.toString()).build().open(vh.itemView.context)
            }
        }

        override fun onError(e: Throwable) {
            // Failures are only logged; nothing is shown to the user.
            LoggerUtil.error("develop", "open failed!", e)
        }

    }

    /**
     * Reports a successful coupon poster share, choosing the event fields by the holder's mode at
     * the moment the callback fires, not at bind time.
     */
    class ShareForwardListener(
        private val viewHolder: CouponVH,
        val view: View,
        val model: HttpApiModel.Coupon
    ) :
        OnForwardListener<XCouponPosterResult> {
        override fun onSuccess(src: Int, result: XCouponPosterResult) {
            if (viewHolder.isHistory) {
                view.context.also {
                    // Here the cast is non-null, so history cards must carry a HistoryConfig tag
                    // or this callback throws.
                    val historyConfig =
                        model.tag as QueryHistoryMessageViewmodel.HistoryConfig
                    Mark.getInstance().track(it, ShareEvent(it).apply {
                        eventName = "灵魂引擎历史消息"
                        eventDesc = historyConfig.subTitle
                        eventResource = "优惠券"
                        shareMethod = "海报"
                        linkType = "示例商城H5"
                        shareContent = result.shareT
                        shareURL = result.linkUrl
                        // The short link code is derived from result.linkUrl, the same URL
                        // recorded in shareURL.
                        shortLinkCode =
                            SoulEngineTrackShareEvent.getShortLinkCode(
                                result.linkUrl
                            )
                        eventObjectId = historyConfig.messageId
                        soulMessageType = "COUPON_SHARE"
                        couponsID = model.couponId
                        couponsName = model.name
                        // couponsType is converted to a string because the event field takes text,
                        // while the exposure map above sends the raw type.
                        couponsType = model.type.toString()
                        shareChannel =
                            SoulEngineTrackShareEvent.getShareChannel(
                                result.channel
                            )
                    })
                }

            } else if (!viewHolder.isHistory) {
                // If no view model is found, a live share records nothing. When one is found, its
                // msgResponse must hold a value, because the !! throws on null.
                viewHolder.findPullMessageViewmodel()?.let {
                    view.context.also {ctx ->
                        val messageResponse =
                            it.msgResponse.value!!
                        Mark.getInstance().track(ctx, ShareEvent(ctx).apply {
                            eventName = "灵魂瀑布流"
                            eventDesc = messageResponse.subTitle
                            eventResource = "优惠券"
                            shareMethod = "海报"
                            linkType = "示例商城H5"
                            shareContent = result.shareT
                            shareURL = result.linkUrl
                            shortLinkCode =
                                SoulEngineTrackShareEvent.getShortLinkCode(
                                    result.linkUrl
                                )
                            eventObjectId = messageResponse.messageId
                            soulMessageType = "COUPON_SHARE"
                            couponsID = model.couponId
                            couponsName = model.name
                            couponsType = model.type.toString()
                            shareChannel =
                                SoulEngineTrackShareEvent.getShareChannel(
                                    result.channel
                                )
                        })
                    }
                }
            }


        }
    }
}
