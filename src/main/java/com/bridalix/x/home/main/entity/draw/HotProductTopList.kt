/*
 * Holds a nullable list of HotSalesBean items, not HotProductBean items.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class HotProductTopList(
    var list: List<HotSalesBean>?,
)
