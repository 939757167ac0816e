package com.bridalix.x.forward.protocol.entity.normal

import androidx.annotation.Keep

/**
 * 本地环境信息
 */
@Keep
class EnvContext {
    /**
     * 创建时间
     */
    var createTime: Long = 0
    /**
     * 投放业务的类目
     *
     * i.e. XD
     */
    val bizCategory = "XD"

    /**
     * 投放业务的子类目
     *
     * i.e. xApp
     */
    val bizSubCategory = "xApp"
    /**
     * 终端类型
     */
    val terminalType = "android"
}
