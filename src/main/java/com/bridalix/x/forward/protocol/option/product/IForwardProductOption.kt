package com.bridalix.x.forward.protocol.option.product

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.option.IForwardOption

/**
 * 商品参数接口
 *
 */
@Keep
interface IForwardProductOption:IForwardOption {
    //直播间号
    var liveNo: String?

    //直播素材id
    var materialId: String?

    //直播视频id
    var materialMessageId: String?

    //魂消息id
    var soulMessageId: String?

    //直播间状态
    var liveStatus: String?

    //商品id
    var productId: String?

    //是否展示错误提示
    var isShowError: Boolean

    //其他透传的数据,放在extra里面
    var extra: Any?

    //海报透传关键字
    var posterId:String?
}
