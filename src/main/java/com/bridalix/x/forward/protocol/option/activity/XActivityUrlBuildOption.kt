/*
 * Mutable holder for the values IForwardActivityOption requires: strings start empty rather than
 * null, isShowError starts true and extra starts null, so a caller sets only the fields it needs.
 */
package com.bridalix.x.forward.protocol.option.activity

import androidx.annotation.Keep

@Keep
open class XActivityUrlBuildOption : IForwardActivityOption {
   override var liveNo: String? = ""
   override var materialId: String? = ""
   override var materialMessageId: String? = ""
   override var soulMessageId: String? = ""
   override var liveStatus: String? = ""
   override var activityId: String? = ""
   override var isShowError: Boolean = true
   override var extra: Any? = null
   override var posterId: String? = ""

   override fun toString(): String {
      return "XActivityUrlBuildOption(liveNo=" + this.liveNo + ", materialId=" + this.materialId + ", liveStatus=" + this.liveStatus + ", activityId=" + this.activityId + ", isShowError=" + this.isShowError + ", extra=" + this.extra + ", posterId=" + this.posterId + ')'
   }
}
