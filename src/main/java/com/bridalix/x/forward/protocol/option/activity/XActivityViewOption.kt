/*
 * Carries the same activity values as XActivityUrlBuildOption plus the IForwardViewOption pair, a
 * FrameLayout and a view height, in one mutable object that, unlike that class, cannot be
 * subclassed.
 */
package com.bridalix.x.forward.protocol.option.activity

import android.widget.FrameLayout
import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.option.IForwardViewOption

@Keep
class XActivityViewOption : IForwardActivityOption, IForwardViewOption {
   override var liveNo: String? = ""
   override var materialId: String? = ""
   override var materialMessageId: String? = ""
   override var soulMessageId: String? = ""
   override var liveStatus: String? = ""
   override var activityId: String? = ""
   override var isShowError: Boolean = true
   override var extra: Any? = null
   override var posterId: String? = ""
   /**
    * Defaults to 0, and nothing here checks the range of a height that is set.
    */
   override var viewHeight: Int = 0
   /**
    * Null until set, after which this object keeps a reference to the layout for as long as it
    * lives.
    */
   override var frameLayout: FrameLayout? = null

   /**
    * Prints the view fields first, then the activity fields, leaving out materialMessageId and
    * soulMessageId.
    */
   override fun toString(): String {
      return "XActivityViewOption(frameLayout=" + this.frameLayout + ", viewHeight=" + this.viewHeight + ", liveNo=" + this.liveNo + ", materialId=" + this.materialId + ", liveStatus=" + this.liveStatus + ", activityId=" + this.activityId + ", isShowError=" + this.isShowError + ", extra=" + this.extra + ", posterId=" + this.posterId + ')'
   }
}
