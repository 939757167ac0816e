/*
 * Mutable IForwardOption holding shareOnlyId, shareType and soulMessageId with empty-string
 * defaults, an isShowError flag that starts true, and the shared extra and posterId values.
 */
package com.bridalix.x.forward.protocol.option.conference

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.option.IForwardOption

@Keep
class XConferencePosterOption : IForwardOption {
   var shareOnlyId: String? = ""
   var shareType: String? = ""
   var soulMessageId: String? = ""
   var isShowError: Boolean = true
   var extra: Any? = null
   var posterId: String? = ""

   /**
    * Prints every field except soulMessageId, whose value never shows up in logs.
    */
   override fun toString(): String {
      return "XConferencePosterOption(shareOnlyId=" + this.shareOnlyId + ", shareType=" + this.shareType + ", isShowError=" + this.isShowError + ", extra=" + this.extra + ", posterId=" + this.posterId + ')'
   }
}
