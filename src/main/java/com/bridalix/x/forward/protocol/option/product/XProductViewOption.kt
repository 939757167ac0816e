/*
 * Final class that joins the product parameters with the IForwardViewOption view parameters, so
 * one object can be passed wherever either interface is expected. frameLayout and viewHeight
 * fulfil IForwardViewOption. viewHeight starts at 0 and the container at null, so a consumer gets
 * no container and no height until they are set. Product strings start as empty and isShowError as
 * true.
 */
package com.bridalix.x.forward.protocol.option.product

import android.widget.FrameLayout

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.option.IForwardViewOption

/**
 * View转发参数
 *
 */
@Keep
class XProductViewOption:IForwardProductOption, IForwardViewOption {
    /*****************************商品信息View展示必要参数*********************************/
    //发卡的展示容器
    override var frameLayout: FrameLayout? = null


    //发卡的高度
    override var viewHeight:Int = 0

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
        // Unlike XProductPathOption, this writes the container through FrameLayout's own toString,
        // which gives the view's description, or null when it is unset. viewHeight is included,
        // but materialMessageId and soulMessageId are left out.
        return "XProductViewOption(frameLayout=$frameLayout, viewHeight=$viewHeight, liveNo=$liveNo, materialId=$materialId, liveStatus=$liveStatus, productId=$productId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }


}
