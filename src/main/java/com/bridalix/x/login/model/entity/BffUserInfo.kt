/*
 * Carries the user part of the query reply, with @Keep so that shrinking leaves these field names
 * intact for parsing.
 */
package com.bridalix.x.login.model.entity

import androidx.annotation.Keep

@Keep
data class BffUserInfo(
    var nickName: String?,
    var headPicture: String?,
    var reSellerId: String?,
    var shopName: String?,
    var currentRoleType: Int,
    var level: Int,
    var auth: Boolean,
    var canShareH5: Boolean,
    var desensitizePhone: String
)
