/*
 * Mutable IForwardOption carrying materialId and soulMessageId, both starting empty rather than
 * null, with isShowError true and extra null by default.
 */
package com.bridalix.x.forward.protocol.option.material

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.option.IForwardOption

@Keep
class XMaterialUrlBuildOption : IForwardOption {
   var materialId: String? = ""
   var soulMessageId: String? = ""
   var isShowError: Boolean = true
   var extra: Any? = null
   var posterId: String? = ""

   /**
    * Unlike the other option classes, this output includes soulMessageId along with every other
    * field.
    */
   override fun toString(): String {
      return "XMaterialUrlBuildOption(materialId=" + this.materialId + ", soulMessageId=" + this.soulMessageId + ", isShowError=" + this.isShowError + ", extra=" + this.extra + ", posterId=" + this.posterId + ')'
   }
}
