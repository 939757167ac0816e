/*
 * Wraps a nullable HotProductTopList under fullSiteProductTopList.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class HotProductTopBean(
    var fullSiteProductTopList: HotProductTopList?
)
