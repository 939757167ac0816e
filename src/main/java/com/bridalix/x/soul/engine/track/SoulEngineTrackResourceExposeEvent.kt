/*
 * Builds exposure tracking parameters for cards shown in a live message feed (page name 灵魂瀑布流) and
 * in a history list (灵魂引擎历史消息), and sends them to the Mark tracker. Each expose method fills a
 * mutable map with page, resource and soul message keys, most of them add item-specific keys, and
 * every one ends by passing the map to reportEvent. reportEvent wraps the map in a new
 * ResourceExposeEvent and tracks it. Methods given a MessageResponse take the message id from it,
 * while the other history methods take id and title from a HistoryConfig, found in the item's tag
 * or passed in. No state is shared, so calls can come in any order.
 */
package com.bridalix.x.soul.engine.track

import android.content.Context
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

/**
 * 资源曝光
 */
object SoulEngineTrackResourceExposeEvent {

    /**
     * Reports an activity card in the feed. A null response makes the message id and description
     * empty strings, and a null activity sends only the five base keys, with no rank.
     */
    fun exposeActivityCard(
        context: Context,
        response: HttpApiModel.MessageResponse?,
        activity: HttpApiModel.ScheduleActivity?,
        index: Int
    ) {
        val pageName = "灵魂瀑布流"
        val pageDesc = response?.subTitle ?: ""

        val soulMessageId = response?.messageId ?: ""
        val soulMessageType = "ACTIVITY"

        val resourceType = "推荐活动卡片"

        // The explicit String to Any? type lets the later puts add values of other types to the
        // same map.
        val params = mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "resource_type" to resourceType,
            "page_desc" to pageDesc,
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        activity?.let {
            params["trademark_id"] = it.activityNo
            params["trademark_name"] = it.brandName

            params["activity_id"] = it.activityNo
            params["activity_name"] = it.brandName

            // The rank is one-based and sent as text, so index 0 becomes "1".
            params["resource_rank"] = (index + 1).toString()
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * The coupon is non-null, so the coupon keys and rank are always added.
     */
    fun exposeCouponCard(
        context: Context,
        coupon: HttpApiModel.Coupon,
        response: HttpApiModel.MessageResponse?,
        index: Int
    ) {
        val soulMessageId = response?.messageId ?: ""
        val soulMessageType = "COUPON_SHARE"

        val pageName = "灵魂瀑布流"

        val pageDesc = response?.subTitle ?: ""

        val resourceType = "推荐优惠券卡片"

        val params = mutableMapOf<String, Any?>(
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType,
            "page_name" to pageName,
            "resource_type" to resourceType,
            "page_desc" to pageDesc
        )

        coupon.let {
            params["coupons_id"] = it.couponId
            params["coupons_name"] = it.name
            params["coupons_type"] = it.type
            // Here the rank is an Int, not text, so index 4 is sent as 5.
            params["resource_rank"] = (index + 1)
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports an activity card in the history list, taking the title and message id from the
     * activity's tag instead of a response.
     */
    fun exposeHistoryActivityCard(
        context: Context,
        activity: HttpApiModel.ScheduleActivity?,
        index: Int
    ) {
        // The tag must be a HistoryConfig or null. A null activity or a null tag gives null and
        // empty fallbacks, while a tag of any other type throws ClassCastException here.
        val historyConfig = activity?.tag as QueryHistoryMessageViewmodel.HistoryConfig?
        val pageName = "灵魂引擎历史消息"
        val pageDesc = historyConfig?.title ?: ""

        val soulMessageId = historyConfig?.messageId ?: ""
        val soulMessageType = "ACTIVITY"

        val resourceType = "推荐活动卡片"

        val params = mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "page_desc" to pageDesc,
            "resource_type" to resourceType,
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        activity?.let {
            params["trademark_id"] = it.activityNo
            params["trademark_name"] = it.brandName

            params["activity_id"] = it.activityNo
            params["activity_name"] = it.brandName

            params["resource_rank"] = (index + 1).toString()
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * The same as the feed coupon card, except that id and title come from the coupon's tag, which
     * must be a HistoryConfig or null.
     */
    fun exposeHistoryCouponCard(
        context: Context,
        coupon: HttpApiModel.Coupon,
        index: Int
    ) {
        val historyConfig = coupon.tag as QueryHistoryMessageViewmodel.HistoryConfig?
        val soulMessageId = historyConfig?.messageId ?: ""
        val soulMessageType = "COUPON_SHARE"

        val pageName = "灵魂引擎历史消息"

        val pageDesc = historyConfig?.title ?: ""

        val resourceType = "推荐优惠券卡片"

        val params = mutableMapOf<String, Any?>(
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType,
            "page_name" to pageName,
            "page_desc" to pageDesc,
            "resource_type" to resourceType
        )

        coupon.let {
            params["coupons_id"] = it.couponId
            params["coupons_name"] = it.name
            params["coupons_type"] = it.type
            params["resource_rank"] = (index + 1)
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports a custom link card from the history list, with id and title read from the link's
     * tag.
     */
    fun exposeHistoryLinkCard(
        context: Context,
        link: HttpApiModel.LinkCustom,
        index: Int
    ) {
        val historyConfig = link.tag as QueryHistoryMessageViewmodel.HistoryConfig?
        val soulMessageId = historyConfig?.messageId ?: ""
        val soulMessageType = "LINK_CUSTOM"

        val pageName = "灵魂引擎历史消息"
        val pageDesc = historyConfig?.title ?: ""
        val resourceType = "推荐自定义链接"

        // No type arguments are given, so the value type is inferred from these entries. The url
        // and the Int rank go in at construction, so every key is present whatever the link holds.
        val params = mutableMapOf(
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType,
            "page_name" to pageName,
            "page_desc" to pageDesc,
            "resource_type" to resourceType,
            "resource_url" to link.link,
            "resource_rank" to (index + 1)
        )

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    fun exposeHistoryMaterialCard(
        context: Context,
        material: HttpApiModel.Material?,
        index: Int
    ) {
        // A null material makes the cast see null, so the title and message id fall back to empty
        // strings.
        val historyConfig = material?.tag as QueryHistoryMessageViewmodel.HistoryConfig?
        val pageName = "灵魂引擎历史消息"
        val pageDesc = historyConfig?.title ?: ""

        val soulMessageId = historyConfig?.messageId ?: ""
        val soulMessageType = "MATERIAL"

        val resourceType = "推荐素材卡片"

        val params = mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "resource_type" to resourceType,
            "page_desc" to pageDesc,
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        // Material keys and the text rank are added only when a material is given.
        material?.let {
            params["material_id"] = it.materialNo
            params["material_name"] = it.name
            params["material_type"] = it.type

            params["resource_rank"] = (index + 1).toString()
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports a product card in the history list, with id and title read from the product's tag.
     */
    fun exposeHistoryProductCard(
        context: Context,
        product: HttpApiModel.Product?,
        index: Int
    ) {
        val historyConfig = product?.tag as QueryHistoryMessageViewmodel.HistoryConfig?
        val pageName = "灵魂引擎历史消息"
        val pageDesc = historyConfig?.title ?: ""

        val soulMessageId = historyConfig?.messageId ?: ""
        val soulMessageType = "PRODUCT"

        val resourceType = "推荐商品卡片"

        val params = mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "page_desc" to pageDesc,
            "resource_type" to resourceType,
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        // trademark keys come from the product's activityNo and brandName, and the product keys
        // from productNo and productName. The rank is text.
        product?.let {
            params["trademark_id"] = it.activityNo
            params["trademark_name"] = it.brandName

            params["product_id"] = it.productNo
            params["product_name"] = it.productName

            params["resource_rank"] = (index + 1).toString()
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports a history message itself rather than an item inside it. No page_desc key is sent,
     * and a null config makes both id and type empty strings.
     */
    fun exposeHistoryMessageCard(
        context: Context,
        config: QueryHistoryMessageViewmodel.HistoryConfig?,
        index: Int
    ) {
        val pageName = "灵魂引擎历史消息"

        val soulMessageId = config?.messageId ?: ""
        val soulMessageType = config?.messageType ?: ""

        val resourceType = "灵魂消息"

        // The rank goes in as an Int, for example index 2 becomes 3.
        val params = mutableMapOf(
            "page_name" to pageName,
            "resource_type" to resourceType,
            "resource_rank" to (index + 1),
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports a venue card in the history list, reading the message id and type from the response
     * rather than from a tag.
     */
    fun exposeHistoryVenueCard(
        context: Context,
        item: HttpApiModel.VenueItem,
        response: HttpApiModel.MessageResponse?,
        index: Int
    ) {
        val pageName = "灵魂引擎历史消息"
        val resourceType = "推荐会场卡片"

        val marketId = item.venueId
        val marketName = item.venueName
        // Only venueType 1 gets the first label. Any other value, including 0, gets the second.
        val marketType = if (item.venueType == 1) "超品会场" else "普通会场"
        // The description is fixed to the page name, not taken from the response.
        val pageDesc = "灵魂引擎历史消息"

        val soulMessageId = response?.messageId ?: ""
        // There is no fallback here, so a null response or a null type puts null under
        // soul_message_type.
        val soulMessageType = response?.type

        val params = mutableMapOf(
            "page_name" to pageName,
            "resource_type" to resourceType,
            "market_id" to marketId,
            "market_name" to marketName,
            "market_type" to marketType,
            "page_desc" to pageDesc,
            "resource_rank" to (index + 1),
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports a material card in the feed. A null material drops the material keys and the rank.
     */
    fun exposeMaterialCard(
        context: Context,
        response: HttpApiModel.MessageResponse?,
        material: HttpApiModel.Material?,
        index: Int
    ) {
        val pageName = "灵魂瀑布流"
        val pageDesc = response?.subTitle ?: ""

        val soulMessageId = response?.messageId ?: ""
        val soulMessageType = "MATERIAL"

        val resourceType = "推荐素材卡片"

        val params = mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "resource_type" to resourceType,
            "page_desc" to pageDesc,
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        material?.let {
            params["material_id"] = it.materialNo
            params["material_name"] = it.name
            params["material_type"] = it.type

            params["resource_rank"] = (index + 1).toString()
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports a product card in the feed, with the same keys as the history product card but the
     * id and description taken from the response.
     */
    fun exposeProductCard(
        context: Context,
        response: HttpApiModel.MessageResponse?,
        product: HttpApiModel.Product?,
        index: Int
    ) {
        val pageName = "灵魂瀑布流"
        val pageDesc = response?.subTitle ?: ""

        val soulMessageId = response?.messageId ?: ""
        val soulMessageType = "PRODUCT"

        val resourceType = "推荐商品卡片"

        val params = mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "page_desc" to pageDesc,
            "resource_type" to resourceType,
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        product?.let {
            params["trademark_id"] = it.activityNo
            params["trademark_name"] = it.brandName

            params["product_id"] = it.productNo
            params["product_name"] = it.productName

            params["resource_rank"] = (index + 1).toString()
        }

        ResourceExposeEvent(context).attach(params)
        reportEvent(context, params)
    }

    /**
     * Reports a venue card in the feed. The venue is non-null, so the market keys are always sent.
     */
    fun exposeVenueCard(
        context: Context,
        response: HttpApiModel.MessageResponse?,
        venue: HttpApiModel.VenueItem,
        index: Int
    ) {
        val pageName = "灵魂瀑布流"
        val resourceType = "推荐会场卡片"

        val marketId = venue.venueId
        val marketName = venue.venueName
        val marketType = if (venue.venueType == 1) "超品会场" else "普通会场"
        val pageDesc = "灵魂瀑布流"

        val soulMessageId = response?.messageId ?: ""
        // Unlike the history venue card, a missing type becomes an empty string here.
        val soulMessageType = response?.type ?: ""

        val params = mutableMapOf(
            "page_name" to pageName,
            "resource_type" to resourceType,
            "market_id" to marketId,
            "market_name" to marketName,
            "market_type" to marketType,
            "page_desc" to pageDesc,
            "resource_rank" to (index + 1),
            "soul_message_id" to soulMessageId,
            "soul_message_type" to soulMessageType
        )

        // The map goes straight to reportEvent, which creates, fills and tracks the event.
        reportEvent(context, params)
    }

    /**
     * Creates a new ResourceExposeEvent on every call, attaches the given map and submits it
     * through the Mark singleton. Whatever is in the map at this call is what gets tracked.
     */
    fun reportEvent(context: Context, params: Map<String, Any?>) {
        val event = ResourceExposeEvent(context)
        event.attach(params)
        Mark.getInstance().track(context, event)
    }
}
