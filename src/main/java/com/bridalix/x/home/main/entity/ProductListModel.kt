/*
 * Wraps a nullable, mutable list of ProductBean that defaults to empty rather than null.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class ProductListModel(
    var productList:ArrayList<ProductBean>? = ArrayList()
)
