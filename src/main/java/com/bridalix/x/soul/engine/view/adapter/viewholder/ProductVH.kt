/*
 * Fills a product card shared by product view holders: subclasses wrap their layout's views in a
 * ProductCardView and call bindProductCard from bind. That method sets the enabled and invalid-tag
 * state, title, prices, profit, commission, image, tags and forward button, then reports an
 * exposure event. The inherited isHistory flag picks the page: live cards read the message from
 * pullViewmodel(), history cards from a HistoryConfig held in the item's tag.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.ViewDataBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.util.TextFormatUtil
import com.bridalix.x.soul.engine.view.adapter.listener.ForwardClickListener2
import com.bridalix.x.soul.engine.view.customView.TagLayout
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

/**
 * product（商品）类型 ViewHolder 定义
 */
abstract class ProductVH<Binding : ViewDataBinding>(parent: ViewGroup,
                                                    @LayoutRes layout: Int
) :
    AbsVH<Binding, HttpApiModel.Product>(parent, layout) {

    companion object {
        private const val defaultValue = 0
    }

    private var cardView: ProductCardView? = null


    /**
     * Plain holder of a card's views, so layouts with different bindings can share one binding
     * routine.
     */
    class ProductCardView(
        var tvGoodsTitle: TextView, var tvPrice: TextView, var tvProfit: TextView,
        var tvTagPrice: TextView, var tvCommissionAmount: TextView, var iconGoods: ImageView,
        var businessTags: TagLayout, var tags: TagLayout,
        var tagInvalidate: View,
        var button: AppCompatCheckedTextView
    )

    @SuppressLint("SetTextI18n")
    fun bindProductCard(
        binding: ProductCardView,
        position: Int,
        message: HttpApiModel.Product
    ) {
        cardView = binding
        /**
         * Both branches set both the button and the invalid tag, so a recycled holder never keeps
         * the previous product's state. Only history cards whose product is not effective are
         * disabled.
         */
        if (isHistory&&!message.isEffective()){
            cardView?.button?.isEnabled=false
            cardView?.tagInvalidate?.visibility=View.VISIBLE

        }else{
            cardView?.button?.isEnabled=true
            cardView?.tagInvalidate?.visibility=View.GONE
        }

        binding.tvGoodsTitle.text = message.productName




        /**
         * The sale price wins only when it is non-blank after trimming: a value of spaces falls
         * back to price, but a real sale price is shown untrimmed.
         */
        binding.tvPrice.text = "￥" + if (!message.secKillPrice?.trim().isNullOrEmpty()) {
            message.secKillPrice
        } else {
            message.price
        }

        binding.tvTagPrice.run {
            val tagPrice = message.tagPrice
            // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing on
            // the original price.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            text = "￥"+ tagPrice
        }
        val profitView = binding.tvProfit
        val commissionView = binding.tvCommissionAmount
        val profit: String? = message.profit
        val commissionAmount: String? = message.hotCommodityVo?.commissionAmount



        profitView.text = "饷¥" + profit
        val commissionAmoure: Float? = commissionAmount?.toFloatOrNull()
        /**
         * Commission shows only for a positive number: "12.5" gives "+¥12.5", while "0", null or
         * unparseable text hides it. INVISIBLE keeps the view's space, so the row does not shift.
         */
        if (commissionAmoure != null && commissionAmoure > 0.0f) {
            commissionView.visibility = View.VISIBLE
            commissionView.text = "+¥" + commissionAmount
        } else {
            commissionView.visibility = View.INVISIBLE
        }
        MXImageLoader.getInstance().with(itemView.context).load(message.productPicUrl).placeholder(R.mipmap.empty_default)
            .into(binding.iconGoods)


        val tags: ArrayList<HttpApiModel.Tag>? = message.tagList
        val hotTags = java.util.ArrayList<HttpApiModel.Tag>()
        val businessTags = java.util.ArrayList<HttpApiModel.Tag>()
        /**
         * At most one type-1 tag becomes a business tag, and types 2 and 3 become hot tags. For
         * types [1, 2, 1, 3], the business list holds the first tag and the hot list the second
         * and fourth. Other types are dropped.
         */
        if (tags != null && tags.isNotEmpty()) {
            for (tag in tags) {
                if (tag.type == 1&&businessTags.size<1) {
                    businessTags.add(tag)
                }
                if (tag.type == 2 || tag.type == 3) {
                    hotTags.add(tag)
                }

            }
        }

        binding.businessTags.showTags(position, 1, businessTags)
        /**
         * The business row is removed from the layout when it has no tag.
         */
        binding.businessTags.visibility=if(businessTags.isEmpty())View.GONE else View.VISIBLE
        binding.tags.showTags(position, 2, hotTags)
        val btn = binding.button
        /**
         * The checked state and label follow whether actionResult equals the already-forwarded
         * marker. The listener is replaced on each bind so it carries the current position and
         * product.
         */
        val isForwarded = TextUtils.equals("已转发", message.actionResult)
        btn.isChecked = isForwarded
        btn.text = if (isForwarded) "再次转发" else "转发赚钱"
        btn.setOnClickListener(
            ForwardClickListener2(
                this,
                position, message
            )
        )

        /**
         * Exposure is tracked on every bind, so a rebind reports the card again. Live cards need a
         * non-null pullViewmodel() and take the subtitle and message id from its current LiveData
         * value, or empty strings when it holds none.
         */
        if(!isHistory){
            val pullViewmodel = pullViewmodel()
            if (pullViewmodel != null) {
                val value = pullViewmodel.messageResponseLiveData.value
                (itemView.context as Context).let {
                    val params = mutableMapOf(
                        "page_name" to "灵魂瀑布流",
                        "page_desc" to (value?.subTitle ?: ""),
                        "resource_type" to "推荐商品卡片",
                        "soul_message_id" to (value?.messageId ?: ""),
                        "soul_message_type" to "PRODUCT",
                    ).also {
                        (item as? HttpApiModel.Product)?.run {
                            // Product fields come from item, not message, and are added only when
                            // item is a Product. resource_rank is one-based, so position 0 reports
                            // "1".
                            it["trademark_id"] = activityNo
                            it["trademark_name"] = brandName
                            it["product_id"] = productNo
                            it["product_name"] = productName
                            it["resource_rank"] = (position + 1).toString()
                        }
                    }
                    TextFormatUtil.trackExposure(
                        itemView.context,
                        params,
                        SoulEngineTrackResourceExposeEvent,
                        itemView.context,
                        params
                    )
                }

            }
        }else if(isHistory){
            (itemView.context as Context).let {
                val product=(item as? HttpApiModel.Product)
                // The history page's subtitle and message id come from the item's tag. A null tag
                // leaves them empty, but a tag of another type throws.
                val historyConfig=(item as? HttpApiModel.Product)?.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                val params = mutableMapOf(
                    "page_name" to "灵魂引擎历史消息",
                    "page_desc" to (historyConfig?.subTitle ?: ""),
                    "resource_type" to "推荐商品卡片",
                    "soul_message_id" to (historyConfig?.messageId ?: ""),
                    "soul_message_type" to "PRODUCT",
                ).also {
                    product?.run {
                        it["trademark_id"] = activityNo
                        it["trademark_name"] = brandName
                        it["product_id"] = productNo
                        it["product_name"] = productName
                        it["resource_rank"] = (position + 1).toString()
                    }
                }
                TextFormatUtil.trackExposure(
                    itemView.context,
                    params,
                    SoulEngineTrackResourceExposeEvent,
                    itemView.context,
                    params
                )
            }
        }

    }



}
