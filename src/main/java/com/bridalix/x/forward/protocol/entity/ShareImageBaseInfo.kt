/*
 * Holds a generated share image's height, width and floor image URL. Height and width have private
 * setters.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

/**
 * desc 生成图片的基本信息
 */
@Keep
class ShareImageBaseInfo {
    // 生成图片的高度
    var height = 0
        private set

    // 生成图片的宽度
    var width = 0
        private set
    var shareFloorImgUrl = ""
}
