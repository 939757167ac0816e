package com.bridalix.x.forward.protocol.option.activity

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.option.IForwardOption

/**
 * Common settings every activity forward option must carry: live, material, activity, poster and
 * message identifiers, an error-display switch and an untyped extra.
 */
@Keep
interface IForwardActivityOption : IForwardOption {

    var liveNo: String? // 链路属性
    var liveStatus: String? //直播状态
    var materialId: String?  // 物料id

    var activityId: String? // 活动id
    var isShowError: Boolean // 是否显示异常
    /**
     * Typed Any?, so readers must cast it to whatever the caller stored.
     */
    var extra: Any?  // 备注字段
    var posterId: String? // 素材id

    var materialMessageId: String? // 物料消息ID

    var soulMessageId: String? // 魂消息ID

}
