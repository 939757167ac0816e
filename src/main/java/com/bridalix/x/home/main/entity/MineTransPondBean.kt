/*
 * Carries a nullable ProductBean with nullable counts and amounts, and reports itself to
 * BaseDrawerEntity as the MINE_TRANSPOND item type.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MineTransPondBean (
    var productModel:ProductBean?,
    var overViewNum:Int?,
    var saleCount:Int?,
    var salesAmount:Double?,
    var earnAmount:Double?,
) : BaseDrawerEntity()  {
    override fun getItemType(): Int = BaseDrawerEntity.MINE_TRANSPOND
}
