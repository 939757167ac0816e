/*
 * Option set for a model-based activity forward. It implements every IForwardActivityOption
 * property with a default value and adds nothing else.
 */
package com.bridalix.x.forward.protocol.option.activity

import androidx.annotation.Keep

/**
 * @desc 转发属性参数
 */
@Keep
class XActivityModelOption : IForwardActivityOption {
    override var liveNo: String? = ""
    override var liveStatus: String? = ""
    override var materialId: String? = ""
    override var activityId: String? = ""
    /**
     * Identifiers default to empty strings, extra defaults to null, and error display is on unless
     * turned off.
     */
    override var isShowError: Boolean = true
    override var extra: Any? = null
    override var posterId: String? = ""
    override var materialMessageId: String? = ""
    override var soulMessageId: String? = ""

    /**
     * Leaves out materialMessageId and soulMessageId, so logged output does not show those two
     * values.
     */
    override fun toString(): String {
        return "XActivityModelOption(liveNo=$liveNo, liveStatus=$liveStatus, materialId=$materialId, activityId=$activityId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }
}
