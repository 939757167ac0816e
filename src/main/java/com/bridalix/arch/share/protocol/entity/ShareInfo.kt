package com.bridalix.arch.share.protocol.entity

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Flat bundle for every share kind. Strings default to empty; the image list and bitmap default to
 * null.
 */
class ShareInfo : Serializable {
    var shareLogoUrl: String? = ""
    var shareWebPageUrl: String? = ""
    var shareTitle: String? = ""
    var shareContent: String? = ""
    var shareCopyPasteboard: String? = ""
    var shareType: Int = 0
    var shareTargetScene:Int =0 //分享目标


    // 微信 QQ 链接
    var shareAppId: String? = ""

    // 微信 多图
    var shareImageList: List<String>? = null

    // 微信 单图
    var shareImageUrl: String? = ""

    // QQ 单图
    var shareImageData: String? = ""
    /**
     * Keep this null before Java serialization. Bitmap is not Serializable, so a set value makes
     * writing throw.
     */
    var shareImageBitmap: Bitmap? = null

    // 微信小程序  原始 ID
    var shareUserName: String? = ""

    // 微信小程序  路径
    var sharePath: String? = ""

    // 微信小程序 预览图
    var shareHdImageData: String? = ""

    // 头条 分享的链接
    var onshare: String? = ""

    // 微信小程序 是否带 shareTicket
    var isShareWithShareTicket: Boolean = false
    var sharePattern:Int = 0 //分享方式

}
