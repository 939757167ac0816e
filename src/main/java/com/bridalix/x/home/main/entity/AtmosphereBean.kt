/*
 * Plain holder for a nickname, avatar and forward-count value, all nullable.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class AtmosphereBean (
    var nickName: String?,
    var avatar: String?,
    var forwardAcount: String?
)
