package com.bridalix.x.live.ui.entity

import com.bridalix.live.uiwidget.atmosphere.gift.bean.IForwardNotice

class LiveForwardInfo: IForwardNotice {
    // Plain fields without accessors, so they do not clash with the interface getters
    @JvmField
    var avatarUrl: String? = null
    @JvmField
    var nickName: String? = null
    @JvmField
    var userId: String? = null
    @JvmField
    var roomId: String? = null
    @JvmField
    var forwardText: String? = null
    @JvmField
    var productName: String? = null
    @JvmField
    var forwardTime: String? = null
    @JvmField
    var forwardTitle: String? = null
    @JvmField
    var forwardLink: String? = null
    @JvmField
    var forwardCount: Int = 0

    override fun getContent(): String? {
        return forwardLink
    }

    override fun getActivityProductId(): String? {
        return forwardTime
    }

    override fun getTitle(): String? {
        return userId
    }

    override fun getUserId(): String? {
        return forwardText
    }

    override fun getLiveNo(): String? {
        return forwardTitle
    }

    override fun getNoticeType(): Int {
        return forwardCount
    }

    override fun getProductName(): String? {
        return productName
    }

    override fun getActivityId(): String? {
        return roomId
    }

    override fun getAvatarUrl(): String? {
        return avatarUrl
    }

    override fun getNickName(): String? {
        return nickName
    }
}
