/*
 * Mutable IUserInfo implementation that phone login parses its reply into. Every property has a
 * default, so any field missing from the reply keeps null, an empty string, zero, false or 99.
 * Several names, such as shopAuthStatus, status, step and miniUserName, match fields in
 * XAppUserInfo and its parts. Only the ones listed in toString show up when an instance is printed
 * or logged as a string.
 */
package com.bridalix.x.login.model.entity

import androidx.annotation.Keep
import com.bridalix.x.login.protocol.IUserInfo

@Keep
class UserInfo : IUserInfo {
    override var authToken: String? = null

    override var nickName: String? = null

    override var userId: String? = null

    override var commonUserId: String? = null

    override var sellerId: String? = null
    override var reSellerId: String? = null
    override var headPicture: String? = null
    /**
     * Stays 0 until a register time is assigned.
     */
    override var registerTime: Long = 0

    /**
     * From here on most string fields default to empty rather than null, though their nullable
     * types still accept null.
     */
    override var shopId: String? = ""
    override var shopName: String? = ""

    override var currentRoleType: Int = 0
    override var level: Int = 0
    override var akcMemberUserId: String? = ""
    override var tenantId: String? = ""
    override var auth: Boolean = false
    override var canShareH5: Boolean = false
    override var desensitizePhone: String? = ""

    /**
     * Uses the same 99 default as BffShopStatus.authStatus.
     */
    override var shopAuthStatus: Int = 99

    /**
     * Unlike the other strings this is non-null, so it can never be assigned null.
     */
    override var miniUserName: String = ""

    override var status: Int = 0

    override var step: Int = 0

    /**
     * Builds the text by hand, field by field. miniUserName comes last, after step, and is the
     * only value wrapped in quotes.
     */
    override fun toString(): String {
        return StringBuilder("UserInfo(authToken=")
            .append(authToken)
            .append(", nickName=").append(nickName)
            .append(", userId=").append(userId)
            .append(", commonUserId=").append(commonUserId)
            .append(", sellerId=").append(sellerId)
            .append(", reSellerId=").append(reSellerId)
            .append(", headPicture=").append(headPicture)
            .append(", registerTime=").append(registerTime)
            .append(", shopId=").append(shopId)
            .append(", shopName=").append(shopName)
            .append(", currentRoleType=").append(currentRoleType)
            .append(", level=").append(level)
            .append(", akcMemberUserId=").append(akcMemberUserId)
            .append(", tenantId=").append(tenantId)
            .append(", auth=").append(auth)
            .append(", canShareH5=").append(canShareH5)
            .append(", desensitizePhone=").append(desensitizePhone)
            .append(", shopAuthStatus=").append(shopAuthStatus)
            .append(", status=").append(status)
            .append(", step=").append(step)
            .append(", miniUserName='").append(miniUserName).append("')")
            .toString()
    }
}
