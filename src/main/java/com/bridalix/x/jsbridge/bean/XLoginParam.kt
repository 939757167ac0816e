/*
 * Carries the login fields sent from the web page, which Gson fills from JSON and which are then
 * used as an IUserInfo. @Keep stops shrinking from renaming or removing members, so the field
 * names still match the JSON keys.
 */
package com.bridalix.x.jsbridge.bean

import androidx.annotation.Keep
import com.bridalix.x.login.protocol.IUserInfo

@Keep
class XLoginParam : IUserInfo {

    override var level: Int = 0
    override var registerTime: Long = 0
    override var tenantId: String? = null
    override var userId: String? = null
    override var sellerId: String? = null
    override var reSellerId: String? = null
    override var authToken: String? = null
    override var shopId: String? = null
    override var status: Int = 0
    override var step: Int = 0
    override var akcMemberUserId: String? = null
    override var commonUserId: String? = null
    /**
     * Stays 99 when the JSON omits shopAuthStatus.
     */
    override var shopAuthStatus: Int = 99
    override var shopName: String? = null
    override var miniUserName: String = ""
    override var nickName: String? = null
    override var headPicture: String? = null
    override var desensitizePhone: String? = null
    override var currentRoleType: Int = 0
    override var canShareH5: Boolean = false
    override var auth: Boolean = false
}
