/*
 * Always reports BaseDrawerEntity.EMPTY as its item type; its own type field does not change that.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class StatisticsEmptyBean(
        var type: Int
) : BaseDrawerEntity() {
    override fun getItemType(): Int { return BaseDrawerEntity.EMPTY }
}
