package com.bridalix.x.forward.protocol.entity.normal

import androidx.annotation.Keep

/**
 * 引用方海报信息
 */
@Keep
class PosterInfo {
    /**
     * 引用方海报编码
     */
    val posterCode = "xApp_DEFAULT"

    /**
     * 引用方海报版本
     */
    val posterVersion = 0
}
