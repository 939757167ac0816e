/*
 * Holds a nullable mutable list of IdolListBean items, where null and empty are distinct states.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class IdolsListTopList(
    val list:MutableList<IdolListBean>?
){
    override fun toString(): String {
        return "IdolsListTopList(list=$list)"
    }
}
