/*
 * Models the user query reply: the three nested parts may be null, but miniUserName must be
 * present.
 */
package com.bridalix.x.login.model.entity

import androidx.annotation.Keep

@Keep
data class XAppUserInfo(
    var user: BffUserInfo?,
    var shopStatus: BffShopStatus?,
    var newBGuideStatus: NewBGuideStatus?,
    var miniUserName: String
)
