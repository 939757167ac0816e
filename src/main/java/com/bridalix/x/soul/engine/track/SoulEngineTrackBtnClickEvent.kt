/*
 * Reports button clicks on feed messages as BtnClickEvents through Mark.getInstance(). Both
 * methods fill the same fields: the page description from the message subtitle, the button text
 * and name from the caller, a fixed page name, the message id and type, then extra fields taken
 * from the first entry of the list that matches the message type. The event is tracked once all
 * fields are set. The methods differ only in how the message arrives: trackAppraiseBtnClick reads
 * it from an Appraise's tag, and trackMessageBtnClick takes it directly.
 */
package com.bridalix.x.soul.engine.track

import android.content.Context
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.x.soul.engine.model.HttpApiModel

object SoulEngineTrackBtnClickEvent {

    fun trackAppraiseBtnClick(
        context: Context,
        appraise: HttpApiModel.Appraise,
        appraiseType: String,
        text: String
    ) {
        // The tag is cast, not checked: a null tag yields a null message, but a non-null tag of
        // another type throws ClassCastException.
        val tag = appraise.tag as HttpApiModel.MessageResponse?
        val event = BtnClickEvent(context).apply {
            pageDesc = tag?.subTitle ?: ""
            btnText = text
            btnName = appraiseType
            pageName = "灵魂瀑布流"
            // Attached for every event; with no message, both values are empty strings.
            attach(
                "soul_message_id" to (tag?.messageId ?: ""),
                "soul_message_type" to (tag?.type ?: ""),
            )
            // Types other than these four, including a null type, get no extra fields, because the
            // when has no else branch.
            tag?.let {
                when (it.type) {
                    "ACTIVITY" -> {
                        // Only the first list entry is used: a list of three activities attaches
                        // the first one's fields, and an empty list attaches nothing.
                        it.activityList.firstOrNull()?.let { item ->
                            attach(
                                "trademark_id" to item.brandNo,
                                "trademark_name" to item.brandName,
                                "activity_id" to item.activityNo,
                                "activity_name" to item.brandName,
                            )
                        }
                    }

                    "VENUE" -> {
                        // market_type is sent as the string form of the item's type.
                        it.venueList.firstOrNull()?.let { item ->
                            attach(
                                "market_id" to item.id,
                                "market_name" to item.name,
                                "market_type" to item.type.toString()
                            )
                        }
                    }

                    "PRODUCT" -> {
                        it.productList.firstOrNull()?.let { item ->
                            attach(
                                "trademark_id" to item.activityNo,
                                "trademark_name" to item.brandName,
                                "product_id" to item.productNo,
                                "product_name" to item.productName,
                            )
                        }
                    }

                    "COUPON_SHARE" -> {
                        // An empty coupon list leaves the event with only the base fields.
                        it.couponList.firstOrNull()?.let { item ->
                            attach(
                                "coupons_id" to item.couponId,
                                "coupons_name" to item.name,
                                "coupons_type" to item.type.toString()
                            )
                        }
                    }
                }
            }
        }
        // Tracking happens on every call, even when no message or list item supplied extra fields.
        Mark.getInstance().track(context, event)
    }

    /**
     * A null response still produces and tracks an event, with an empty description, message id
     * and type.
     */
    fun trackMessageBtnClick(
        context: Context,
        response: HttpApiModel.MessageResponse?,
        appraiseType: String,
        text: String
    ) {
        val event = BtnClickEvent(context).apply {
            pageDesc = response?.subTitle ?: ""
            btnText = text
            pageName = "灵魂瀑布流"
            btnName = appraiseType
            attach(
                "soul_message_id" to (response?.messageId ?: ""),
                "soul_message_type" to (response?.type ?: ""),
            )
            // Same type dispatch as trackAppraiseBtnClick; a change to one branch must be mirrored
            // there to keep both events alike.
            response?.let {
                when (it.type) {
                    "ACTIVITY" -> {
                        it.activityList.firstOrNull()?.let { item ->
                            attach(
                                "trademark_id" to item.brandNo,
                                "trademark_name" to item.brandName,
                                "activity_id" to item.activityNo,
                                "activity_name" to item.brandName,
                            )
                        }
                    }

                    "VENUE" -> {
                        it.venueList.firstOrNull()?.let { item ->
                            attach(
                                "market_id" to item.id,
                                "market_name" to item.name,
                                "market_type" to item.type.toString()
                            )
                        }
                    }

                    "PRODUCT" -> {
                        it.productList.firstOrNull()?.let { item ->
                            attach(
                                "trademark_id" to item.activityNo,
                                "trademark_name" to item.brandName,
                                "product_id" to item.productNo,
                                "product_name" to item.productName,
                            )
                        }
                    }

                    "COUPON_SHARE" -> {
                        it.couponList.firstOrNull()?.let { item ->
                            attach(
                                "coupons_id" to item.couponId,
                                "coupons_name" to item.name,
                                "coupons_type" to item.type.toString()
                            )
                        }
                    }
                }
            }
        }
        Mark.getInstance().track(context, event)
    }
}
