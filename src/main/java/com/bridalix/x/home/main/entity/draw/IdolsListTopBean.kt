/*
 * Wraps an optional IdolsListTopList; @Keep keeps shrinking tools from renaming or removing it.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class IdolsListTopBean(
    val idolTopList:IdolsListTopList?
){
    override fun toString(): String {
        return "IdolsListTopBean(idolTopList=$idolTopList)"
    }
}
