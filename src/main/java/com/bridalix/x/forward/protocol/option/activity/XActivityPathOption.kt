/*
 * Option set for a path-based activity forward. It carries all the IForwardActivityOption
 * properties and also an optional container view.
 */
package com.bridalix.x.forward.protocol.option.activity

import android.widget.FrameLayout
import androidx.annotation.Keep

/**
 * @desc 地址转发属性参数
 */
@Keep
class XActivityPathOption : IForwardActivityOption {
    /**
     * Not part of IForwardActivityOption, and this class does not implement IForwardViewOption, so
     * only code holding this concrete type can read it.
     */
    var frameLayout: FrameLayout? = null
    override var liveNo: String? = ""
    override var liveStatus: String? = ""
    override var materialId: String? = ""
    override var activityId: String? = ""
    /**
     * Error display defaults to on, matching the other activity option classes.
     */
    override var isShowError: Boolean = true
    override var extra: Any? = null
    override var posterId: String? = ""
    override var materialMessageId: String? = ""
    override var soulMessageId: String? = ""
    /**
     * Prints frameLayout through the view's own toString. It omits materialMessageId and
     * soulMessageId.
     */
    override fun toString(): String {
        return "XActivityPathOption(frameLayout=$frameLayout, liveNo=$liveNo, liveStatus=$liveStatus, materialId=$materialId, activityId=$activityId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }

}
