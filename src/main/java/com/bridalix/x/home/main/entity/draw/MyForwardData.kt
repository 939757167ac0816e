/*
 * Wraps one non-null StoreInfoBean under toolAppShopDataBoard; toString nests that bean's full
 * output.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class MyForwardData(
    val toolAppShopDataBoard:StoreInfoBean,
){
    override fun toString(): String {
        return "MyForwardData(toolAppShopDataBoard=$toolAppShopDataBoard)"
    }
}
