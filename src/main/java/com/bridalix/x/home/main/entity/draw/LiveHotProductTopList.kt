/*
 * Holds a reassignable, nullable mutable list of HotProductBean entries, which toString prints in
 * full.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class LiveHotProductTopList(
    var list:MutableList<HotProductBean>?
){
    override fun toString(): String {
        return "LiveHotProductTopList(list=$list)"
    }
}
