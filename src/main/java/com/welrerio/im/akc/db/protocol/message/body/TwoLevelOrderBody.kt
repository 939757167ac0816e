/*
 * Order card message body implementing IBody; every field is a nullable string except goodsImage,
 * which is a nullable list.
 */
package com.welrerio.im.akc.db.protocol.message.body

import androidx.annotation.Keep

@Keep
class TwoLevelOrderBody : IBody {
    var orderNo: String? = null
    var orderNumber: String? = null
    var orderStatus: String? = null
    var brandName: String? = null
    var brandLogo: String? = null
    var merchantName: String? = null
    var activityName: String? = null
    var goodsImage: List<String>? = null
    var goodsAmount: String? = null
    var money: String? = null
    var messageId: String? = null
    /**
     * Fixed description that does not depend on any field value.
     */
    override fun getDescription(): String = "订单卡片"
}
