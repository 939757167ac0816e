/*
 * Holds a nullable mutable list of HotSalesBean entries, and toString prints the whole list.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class OverViewHotSalesList(
    val list:MutableList<HotSalesBean>?
){
    override fun toString(): String {
        return "OverViewHotSalesList(list=$list)"
    }
}
