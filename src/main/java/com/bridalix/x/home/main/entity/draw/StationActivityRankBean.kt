/*
 * Describes one ranked product with its sold-out count text and atmosphere items, as a
 * BaseDrawerEntity so drawer lists can hold it next to other entry kinds.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep
import com.bridalix.x.home.main.entity.AtmosphereBean
import com.bridalix.x.home.main.entity.BaseDrawerEntity
import com.bridalix.x.home.main.entity.ProductBean

@Keep
data class StationActivityRankBean(
    var productModel: ProductBean?,
    var soldOutNum: String?,
    var atmosphereList: ArrayList<AtmosphereBean>?
) : BaseDrawerEntity() {

    /**
     * Returns the fixed ALL_STATION_RANK code, so every instance reports the same item type.
     */
    override fun getItemType(): Int {
        return BaseDrawerEntity.ALL_STATION_RANK
    }

    override fun toString(): String {
        return "StationActivityRankBean(productModel=$productModel, soldOutNum=$soldOutNum, atmosphereList=$atmosphereList)"
    }
}
