/*
 * Holds one product with its soldOutNum text and atmosphere list as a drawer entity.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep
import com.bridalix.x.home.main.entity.AtmosphereBean
import com.bridalix.x.home.main.entity.BaseDrawerEntity
import com.bridalix.x.home.main.entity.ProductBean

@Keep
data class HotProductBean(
    var productModel: ProductBean?,
    var soldOutNum: String?,
    var atmosphereList: ArrayList<AtmosphereBean>?// 氛围Bean
) : BaseDrawerEntity() {
    /**
     * Returning HOT_PRODUCT is all that sets it apart from HotSalesBean, whose fields are
     * identical.
     */
    override fun getItemType(): Int = BaseDrawerEntity.HOT_PRODUCT
}
