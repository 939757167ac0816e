/*
 * Holds an idol's icon URL, name, VIP level and auth flag, all nullable.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class IdolBean(
    var idolIconUrl: String?,
    var idolName: String?,
    var vipLevel: String?,
    var auth: Boolean?
)
