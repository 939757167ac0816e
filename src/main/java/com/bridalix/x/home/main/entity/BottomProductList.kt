/*
 * Wraps one nullable ProductListModel as the bottom product list.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class BottomProductList (
    var bottomProductList: ProductListModel?
)
