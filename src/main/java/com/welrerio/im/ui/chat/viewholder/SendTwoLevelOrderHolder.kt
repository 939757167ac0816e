/*
 * Renders a sent two-level order message card. bindMessage reads the channel from the message's
 * ext JSON, fills the order number and status views from TwoLevelOrderBody, and passes the order
 * card view an IOrder adapter over that body. findView binds the layout and installs a click
 * listener that opens the order detail for whichever message is bound. Only findView assigns
 * binding, so it must run before bindMessage.
 */
package com.welrerio.im.ui.chat.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.message.body.TwoLevelOrderBody
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.chat.annotation.CardType
import com.welrerio.im.ui.databinding.ItemMsgSendTwoLevelOrderBinding
import com.welrerio.im.ui.protocol.annotations.MessageCard
import com.google.gson.Gson
import com.google.gson.JsonObject

@MessageCard(cardType = CardType.SEND,
    contentType = [ContentType.TYPE_TWO_LEVEL_ORDER])
class SendTwoLevelOrderHolder(parent: ViewGroup?) : BaseViewHolder(parent) {

    lateinit var binding: ItemMsgSendTwoLevelOrderBinding

    override fun bindMessage() {
        super.bindMessage()
        // Requires ext to be JSON holding a "channel" field. A null ext, a missing key or a JSON
        // null makes this line throw before the body is read.
        val channel = Gson().fromJson(message.ext, JsonObject::class.java)
            .get("channel").asString
        val body = message.getBodyOf(TwoLevelOrderBody::class.java)
        // When the body can't be read, none of the views are updated.
        if (body != null) {
            binding.tvOrderShopNumber.text = body.orderNo
            binding.tvOrderShopState.text = body.orderStatus
            // The anonymous IOrder captures body and channel from this bind, and each getter reads
            // them when the card view calls it.
            binding.ocv.setBody(object : IOrder {
                override fun isSupportModify(): Int {
                    return -1
                }

                override fun getLevel(): Int {
                    return 2
                }

                override fun getOrderNo(): String? {
                    return body.orderNo
                }

                override fun getOrderSource(): Int {
                    // Channel "6" maps to source 3; any other value maps to 1.
                    return if ("6" == channel) 3 else 1
                }

                override fun isSingle(): Boolean {
                    // True when goodsImage is null, empty or holds one image. Two or more images
                    // give false.
                    return body.goodsImage?.isEmpty() != false || (body.goodsImage?.size ?: 0) < 2
                }

                override fun getFirstProductUrl(): String? {
                    // Returns an empty string rather than null when there are no images.
                    return if (body.goodsImage.isNullOrEmpty()) "" else body.goodsImage?.get(0)
                }

                override fun getMoreImages(): List<String>? {
                    return body.goodsImage
                }

                override fun getDesc(): String? {
                    return body.activityName
                }

                override fun getSpecification(): String = ""

                override fun getCount(): String? {
                    return body.goodsAmount
                }

                override fun getPrice(): String? {
                    return body.money
                }

                override fun getBrandName(): String? {
                    // Falls back to merchantName when brandName is null, empty or only whitespace.
                    if (body.brandName.isNullOrBlank()) return body.merchantName
                    return body.brandName
                }

                override fun getOrderTime(): String {
                    return ""
                }

                override fun getOperateDisableHints(): String = ""

                override fun getBrandUrl(): String? {
                    return body.brandLogo
                }

                override fun getState(): String? {
                    return body.orderStatus
                }
            })
        }
    }

    override fun findView(view: View) {
        super.findView(view)
        // The !! throws if the view was not inflated from a data binding layout.
        binding = DataBindingUtil.bind(view)!!
        view.setOnClickListener {
            // The body is re-read at click time, so a tap follows whichever message is bound then.
            // If the body is missing, the tap does nothing.
            val body = message.getBodyOf(TwoLevelOrderBody::class.java)
            if (body != null) {
                IMKing.showOrderDetail(it.context, body.orderNo)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_msg_send_two_level_order
    }

}
