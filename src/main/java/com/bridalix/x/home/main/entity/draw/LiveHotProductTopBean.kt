/*
 * Wraps a nullable LiveHotProductTopList in a var, so callers can replace the whole hot-product
 * list after construction.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class LiveHotProductTopBean(
    var hotProductList:LiveHotProductTopList?
){
    override fun toString(): String {
        return "LiveHotProductTopBean(hotProductList=$hotProductList)"
    }
}
