/*
 * Serializable product detail response with strings for prices and a nullable list of SKU entries.
 */
package com.welrerio.im.akc.api.response.smart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ProductDetailRes : Serializable {
    var pictureUrl: String? = null
    var productName: String? = null
    var price: String? = null
    var tagPrice: String? = null
    var userId: String? = null
    var skuList: List<SKU>? = null
}
