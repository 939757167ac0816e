/*
 * A live-room forward notice, held as mutable fields and read through the IForwardNotice getters;
 * several getters return a field with a different name.
 */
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
    /**
     * Starts at 0 and is also what getNoticeType reports, so the count doubles as the notice type.
     */
    @JvmField
    var forwardCount: Int = 0
    @JvmField
    var activityId: String? = null
    @JvmField
    var activityProductId: String? = null
    @JvmField
    var ossUrl: String? = null
    @JvmField
    var forwardDesc1: String? = null
    @JvmField
    var forwardDesc2: String? = null

    /**
     * The notice content is the forward link, not forwardText.
     */
    override fun getContent(): String? {
        return forwardLink
    }

    override fun getActivityProductId(): String? {
        return activityProductId
    }

    override fun getTitle(): String? {
        return forwardTitle
    }

    override fun getUserId(): String? {
        return userId
    }

    /**
     * The live number is taken from roomId.
     */
    override fun getLiveNo(): String? {
        return roomId
    }

    /**
     * Returns forwardCount, so an instance left at its defaults reports notice type 0.
     */
    override fun getNoticeType(): Int {
        return forwardCount
    }

    override fun getProductName(): String? {
        return productName
    }

    override fun getActivityId(): String? {
        return activityId
    }

    override fun getAvatarUrl(): String? {
        return avatarUrl
    }

    override fun getNickName(): String? {
        return nickName
    }
}
