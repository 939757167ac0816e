/*
 * Abstract base for drawer list entries; each subclass reports one of the item-type codes below
 * through getItemType.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
abstract class BaseDrawerEntity : MultiTypeEntity {
    /**
     * The codes are distinct but not contiguous: 1, 3, 4, 5 and 10.
     */
    companion object {
        const val HOT_SALES = 4
        const val HOT_PRODUCT = 1
        const val MINE_TRANSPOND = 3
        const val EMPTY = 5
        const val ALL_STATION_RANK = 10
    }
    abstract fun getItemType(): Int
}
