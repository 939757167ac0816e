/*
 * Mutable IForwardOption for couponId, shareId and soulMessageId, each starting as an empty
 * string, with isShowError defaulting to true and extra to null.
 */
package com.bridalix.x.forward.protocol.option.coupon

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.option.IForwardOption

@Keep
class XCouponPosterOption : IForwardOption {
   var couponId: String? = ""
   var shareId: String? = ""
   var soulMessageId: String? = ""
   var isShowError: Boolean = true
   var extra: Any? = null
   var posterId: String? = ""

   /**
    * Omits soulMessageId, so two options that differ only there print the same.
    */
   override fun toString(): String {
      return "XCouponPosterOption(couponId=" + this.couponId + ", shareId=" + this.shareId + ", isShowError=" + this.isShowError + ", extra=" + this.extra + ", posterId=" + this.posterId + ')'
   }
}
