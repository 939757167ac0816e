/*
 * Request body for changing an order's SKU.
 */
package com.welrerio.im.akc.api.request

import androidx.annotation.Keep
import com.welrerio.im.akc.api.APIService

@Keep
class ModifyOrderSkuBody {
    var akid: String? = null
    var threeOrderNo: String? = null
    var twoOrderNo: String? = null
    var skuId: String? = null
    var locationType: String? = null
    /**
     * Captured from the APIService singleton when the body is built, not when it is sent.
     */
    var webChannel: String = APIService.getInstance().webChannel.toString()
}
