package com.bridalix.x.soul.engine.model

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class HttpApiModel {
    @Keep
    data class TitleMessage(
        val headImgUrl: String,
        val subTitle: String,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        /**
         * itemType and type are fixed per class rather than constructor parameters, so equals,
         * hashCode and copy ignore them.
         */
        override val itemType: Int
            get() = 12

        override val type: String
            get() = "TITLE_MESSAGE"
    }
    @Keep
    data class Normal(
        val headImgUrl: String,
        val subTitle: String,
        val viewResult: String,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        override val itemType: Int
            get() = 0

        override val type: String
            get() = "NO_ACTION"
    }

    /**
     * 链接消息
     */
    @Keep
    data class LinkCustom(
        val headImgUrl: String,
        val subTitle: String,
        val link: String = "",
        var viewResult: String = "",
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        companion object {
            const val READ_ALREADY = "已读"
            const val SEE_ALREADY = "已查看"
            const val SEE_MEMONT = "稍后查看"
        }

        override val itemType: Int
            get() = 7

        override val type: String
            get() = "LINK_CUSTOM"
    }

    @Keep
    data class AppraiseResult(
        val msgType: String?,
        val viewResult: String?,// 评价结果信息展示
        val headImgUrl: String?,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        companion object {
            const val LIKE = "已赞"
            const val UNLIKE = "一般"

            const val LIKE_RESULT = "感觉很棒"
            const val UNLIKE_RESULT = "感觉一般"
        }

        override val itemType: Int
            get() = 10

        override val type: String
            get() = "APPRAISE_RESULT"

        /**
         * Any viewResult other than exactly LIKE, including null and UNLIKE, yields UNLIKE_RESULT.
         * TextUtils.equals treats two nulls as equal and null against text as unequal.
         */
        fun getAppraiseStr(): String = if (TextUtils.equals(LIKE, viewResult)) {
            LIKE_RESULT
        } else {
            UNLIKE_RESULT
        }
    }

}
