/*
 * Implements ITitleOneOrder with title style 1, building a ForwardInfo from the product URL and
 * description.
 */
package com.bridalix.x.home.main.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.bridalix.x.nortetra.entity.ForwardInfo
import com.bridalix.x.nortetra.entity.ITitleOneOrder

@Keep
class OrderProductBean : ITitleOneOrder {
    /**
     * The getter is constant, so every instance reports style 1.
     */
    override val titleStyle: Int
        get() {
        return 1
    }

    var productUrl: String? = ""
    var productDesc: String? = ""
    override fun getProductInfo(): ForwardInfo? {
        // A null or empty URL or description yields null, never a half-filled ForwardInfo.
        if (TextUtils.isEmpty(productUrl) || TextUtils.isEmpty(productDesc)) {
            return null
        }
        val forwardInfo = ForwardInfo()
        forwardInfo.setImgUrl(productUrl)
        forwardInfo.setDesc(productDesc)
        return forwardInfo
    }
}
