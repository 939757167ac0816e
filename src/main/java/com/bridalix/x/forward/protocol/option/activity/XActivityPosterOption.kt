/*
 * Option set for an image-poster activity forward. Its properties and defaults are the same as
 * XActivityModelOption.
 */
package com.bridalix.x.forward.protocol.option.activity

import androidx.annotation.Keep

/**
 * @desc 图片海报转发属性参数
 */
@Keep
class XActivityPosterOption : IForwardActivityOption {
    override var liveNo: String? = ""
    override var liveStatus: String? = ""
    override var materialId: String? = ""
    override var activityId: String? = ""
    /**
     * True by default, while identifiers start as empty strings rather than null.
     */
    override var isShowError: Boolean = true
    override var extra: Any? = null
    override var posterId: String? = ""
    override var materialMessageId: String? = ""
    override var soulMessageId: String? = ""

    /**
     * Only the class name in the output separates it from the model option's string.
     */
    override fun toString(): String {
        return "XActivityPosterOption(liveNo=$liveNo, liveStatus=$liveStatus, materialId=$materialId, activityId=$activityId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }
}
