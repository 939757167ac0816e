/*
 * Plain, open holder of the parameters that IForwardProductOption requires. Every id and status
 * string starts as an empty string rather than null, isShowError starts as true and extra starts
 * as null. @Keep stops code shrinking from removing or renaming the class.
 */
package com.bridalix.x.forward.protocol.option.product

import androidx.annotation.Keep

/**
 * 通用参数
 *
 */
@Keep
open class XProductModelOption:IForwardProductOption {
    /*****************************商品信息必要参数*********************************/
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
    override var productId:String? = ""

    //是否展示错误提示
    override var isShowError:Boolean = true

    //其他透传的数据,放在extra里面
    override var extra:Any? = null

    //海报透传关键字
    override var posterId:String? = ""

    /**
     * Builds the debug text from seven of the nine properties, leaving out materialMessageId and
     * soulMessageId. extra is written through its own toString, or as null.
     */
    override fun toString(): String {
        return "XProductModelOption(liveNo=$liveNo, materialId=$materialId, liveStatus=$liveStatus, productId=$productId, isShowError=$isShowError, extra=$extra, posterId=$posterId)"
    }


}
