/*
 * Rewrites image URLs hosted on the two object-storage services so the server resizes them to a
 * given width and converts them to webp. Empty input returns "", and any other URL comes back
 * unchanged.
 */
package com.bridalix.arch.imageloader

import android.text.TextUtils
import com.bridalix.arch.imageloader.protocol.IMXCrop

class MXCrop : IMXCrop {

    override fun cropUrl(sourceUrl: String, width: Int): String {
        if (TextUtils.isEmpty(sourceUrl)) {
            return ""
        }
        // 不是图片地址 or 不是阿里云OSS/华为云OBS的图片 则直接返回原地址
        if (!sourceUrl.contains(".jpg", true) && !sourceUrl.contains(
                ".png",
                true
            ) && !sourceUrl.contains(".jpeg", true) && !sourceUrl.contains(".webp", true)
        ) {
            return sourceUrl
        }
        // Matches, ignoring case, either both "aliyuncs.com" and "oss", or both
        // "myhuaweicloud.com" and "obs".
        if (sourceUrl.contains("aliyuncs.com", true) && sourceUrl.contains("oss", true) ||
            sourceUrl.contains("myhuaweicloud.com", true) && sourceUrl.contains("obs", true)
        ) {
            // 已带参数的地址不做处理
            if (sourceUrl.contains("?")) {
                return sourceUrl
            }
            var cropWidth: String = ""
            // For example, width 300 on ".../a.jpg" gives
            // ".../a.jpg?x-oss-process=image/resize,w_300/format,webp". A width of 0 or less
            // leaves the URL unchanged.
            if (width > 0) {
                cropWidth = "?x-oss-process=image/resize,w_$width/format,webp"
            }

            val index = sourceUrl.indexOf("?x-oss-process=image/resize,")
            if (sourceUrl.contains("?x-oss-process=image/resize,", true)) {
                return sourceUrl.substring(0, index) + cropWidth
            }
            return "$sourceUrl$cropWidth"
        }

        return sourceUrl
    }

    companion object

}
