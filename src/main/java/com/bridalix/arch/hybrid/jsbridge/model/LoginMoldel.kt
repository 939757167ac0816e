/*
 * Describes the JSON a page sends for native payment. type picks the channel, data carries the
 * provider fields, and callback names the JS function that receives the reply.
 */
package com.bridalix.arch.hybrid.jsbridge.model

import androidx.annotation.Keep

/**
 * js传递内容
 *
 */
@Keep
class LoginMoldel internal constructor() {

    @Keep
    data class DirectParmas(
            val type: Int, val data: Map<String, Any>,
            val callback: String) {

        companion object {

            /**
             * 微信
             */
            const val TYPE_WECHAT = 1
            /**
             * 阿里(暂不支持)
             */
            const val TYPE_ALI = 2
        }
    }
}
