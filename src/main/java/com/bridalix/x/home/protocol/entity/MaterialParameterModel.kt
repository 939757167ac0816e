/*
 * Plain mutable holder for live-material parameters; @Keep stops shrinking from renaming its
 * fields. Strings default to empty, and liveStatus defaults to -1, which is outside its listed 1–5
 * states.
 */
package com.bridalix.x.home.protocol.entity

import androidx.annotation.Keep

/**
 * 实况素材透传类
 */
@Keep
class MaterialParameterModel {
    var isDialog = false//是否弹出素材框，true显示，false不显示
    var liveNo: String? = ""//直播因素
    var liveName: String? = ""//直播主题
    var activityId: String? = ""//参数-直播活动id
    var productId: String? = ""//参数-商品id
    var productCode: String? = ""//参数-商品标识
    var pageName: String? = "";//参数-埋点信息
    var liveStatus: Int = -1 //实况素材-直播活动状态：1-待开播，2-预告，3-直播中，4-已结束，5-讲解中
    var liveProductStatus: String? = ""//实况素材-弹窗-讲解中/待讲解/已讲解
    var extra: Any? = null//扩展参数
}
