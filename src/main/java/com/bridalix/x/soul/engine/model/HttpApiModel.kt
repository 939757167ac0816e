package com.bridalix.x.soul.engine.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class HttpApiModel {

    companion object {
        const val FORWARD_AGAIN = "再次转发"
        const val FORWARD_MAKE_MONEY = "转发赚钱"
    }

    /**
     * 拉取消息
     */
    @Keep
    data class QueryPullMessage(
        var queryPullMessage: MessageResponse
    )

    /**
     * 拉取消息
     */
    @Keep
    data class QuerySoulUnreadMessage(
        var querySoulUnreadMessage: MessageResponse
    )

    /**
     * 历史消息列表
     */
    @Keep
    data class QueryHistoryMessage(
        val queryHistoryMessage: ArrayList<MessageResponse>
    )

    @Keep
    data class CmsPreMessage(
        val createTime: String,
        val id: Int,
        val ipHeadImgCode: String,
        val ipHeadImgName: String,
        val ipHeadImgUrl: String,
        val msgText: String,
        val updateTime: String,
    )

    @Keep
    data class LinkInfo(
        val linkUrl: String,
    )

    /**
     * The link URL is nested one level down under linkInfo, not held directly on this class.
     */
    @Keep
    data class MateriaLinkInfo(
        val linkInfo: LinkInfo,
    )
}
