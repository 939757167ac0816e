package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

/**
 * The list defaults to a new empty ArrayList, but may still be set to null.
 */
@Keep
data class ProductList(var list: ArrayList<ProductBean>? = ArrayList()) {
}
