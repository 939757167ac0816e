/*
 * Open class that carries exactly the IForwardProductOption parameters. Each string starts as an
 * empty string, isShowError starts as true and extra starts as null, so unset ids read as empty
 * rather than null.
 */
package com.bridalix.x.forward.protocol.option.product

import androidx.annotation.Keep

/**
 * 商品参数构建url
 *
 */
@Keep
open class XProductUrlBuildOption:IForwardProductOption {
    /*****************************商品信息路径必要参数*********************************/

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
        // Debug text that leaves out materialMessageId and soulMessageId. extra is written through
        // its own toString.
        return "XProductUrlBuildOption(liveNo=$liveNo, materialId=$materialId, liveStatus=$liveStatus, productId=$productId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }


}
