/*
 * Serializable SKU entry of a product detail; inventory is kept as a string.
 */
package com.welrerio.im.akc.api.response.smart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SKU : Serializable {
    var skuNo: String? = null
    var skuCode: String? = null
    var properties: String? = null
    var inventory: String? = null
}
