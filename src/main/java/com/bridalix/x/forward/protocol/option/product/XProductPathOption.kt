/*
 * Holder of the product parameters that also carries an optional FrameLayout container. The
 * container belongs to this class only and not to IForwardProductOption, so a caller must hold the
 * concrete type to reach it. Strings default to empty, isShowError to true, and both extra and the
 * container to null.
 */
package com.bridalix.x.forward.protocol.option.product

import android.widget.FrameLayout

import androidx.annotation.Keep

/**
 * 通用参数
 *
 */
@Keep
open class XProductPathOption:IForwardProductOption {
    /*****************************商品信息路径必要参数*********************************/
    //发卡的展示容器
    var frameLayout: FrameLayout? = null

    //直播间号
    override var liveNo:String? = ""

    //直播素材id
    override var materialId:String? = ""

    //直播视频id
    override var materialMessageId: String? = ""

    //魂消息id
    override var soulMessageId: String? = ""

    //直播间状态
    override var liveStatus:String? = ""

    //商品id
    override var productId: String? = ""

    //是否展示错误提示
    override var isShowError:Boolean = true

    //其他透传的数据,放在extra里面
    override var extra: Any? = null

    //海报透传关键字
    override var posterId: String? = ""

    override fun toString(): String {
        // Writes the container as its hashCode number, or as null when it is unset, instead of as
        // the view's own description. materialMessageId and soulMessageId are not included.
        return "XProductPathOption(frameLayout=${frameLayout?.hashCode()}, liveNo=$liveNo, materialId=$materialId, liveStatus=$liveStatus, productId=$productId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }


}
