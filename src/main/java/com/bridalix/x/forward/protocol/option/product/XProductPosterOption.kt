/*
 * Open holder of the IForwardProductOption parameters that adds no members of its own. Its
 * defaults are an empty string for every id and status, isShowError set to true and extra set to
 * null.
 */
package com.bridalix.x.forward.protocol.option.product

import androidx.annotation.Keep

/**
 * 通用参数
 *
 */
@Keep
open class XProductPosterOption:IForwardProductOption {
    /*****************************商品信息通用必要参数*********************************/
    //直播间号
    override var liveNo: String? = ""

    //直播素材id
    override var materialId: String? = ""

    //直播视频id
    override var materialMessageId: String? = ""

    //魂消息id
    override var soulMessageId: String? = ""

    //直播间状态
    override var liveStatus: String? = ""

    //商品id
    override var productId: String? = ""

    //是否展示错误提示
    override var isShowError: Boolean = true

    //其他透传的数据,放在extra里面
    override var extra: Any? = null

    //海报透传关键字
    override var posterId: String? = ""

    override fun toString(): String {
        // Lists seven of the nine properties, so materialMessageId and soulMessageId do not
        // appear. A null extra is shown as null.
        return "XProductPosterOption(liveNo=$liveNo, materialId=$materialId, liveStatus=$liveStatus, productId=$productId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }

}
