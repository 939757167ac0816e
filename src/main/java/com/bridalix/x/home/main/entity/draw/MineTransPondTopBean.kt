/*
 * Wraps one MineTransPondBean under myForwardProList, declared non-null, unlike most wrappers in
 * this package.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep
import com.bridalix.x.home.main.entity.MineTransPondBean

@Keep
data class MineTransPondTopBean(
    val myForwardProList:MineTransPondBean
){
    override fun toString(): String {
        return "MineTransPondTopBean(myForwardProList=$myForwardProList)"
    }
}
