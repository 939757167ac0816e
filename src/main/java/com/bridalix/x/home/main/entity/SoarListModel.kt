/*
 * Holds a list of selectable products and serves them through ITitleThree as ForwardProductInfo
 * items, with a fixed title style of 3. getForwardProductInfo walks productList in order and
 * copies each ProductInfoModel's fields into a new ForwardProductInfo.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

import com.bridalix.x.nortetra.entity.ForwardProductInfo
import com.bridalix.x.nortetra.entity.ITitleThree

@Keep
open class SoarListModel : ITitleThree {
    var productList: List<ProductInfoModel>? = null

    /**
     *  选品单品信息
     */
    @Keep
    data class ProductInfoModel(
            var productCode: String? = "",//商品的唯一标识
            var activityId: String? = "",
            var activityProductId: String? = "",
            var hasForwarded: Boolean? = false,//是否转播过
            var productImgUrl: String? = "",//商品图片
            var productName: String? = "",//商品名称
            var salePrice: Double? = 0.00,//售价
            var forwardTimeDesc: String?,//转播次数
            var earnPrice: Double? = 0.00,//预计收益
            var addPrice: Double? = 0.00,
    )


    override fun getForwardProductInfo(): MutableList<ForwardProductInfo> {
        val infoList = mutableListOf<ForwardProductInfo>()
        /**
         * A null productList gives an empty list. Otherwise there is one entry per product in the
         * same order, so entry i comes from productList[i].
         */
        productList?.forEachIndexed { index, productBean ->
            val forwardProductInfo = ForwardProductInfo().apply {
                // productList!![index] is the same element as productBean, so these reads agree
                // with the rest.
                activityId = productList!![index].activityId
                activityProductId = productList!![index].activityProductId
                productCode = productBean.productCode
                logoUrl = productBean.productImgUrl
                brandName = productBean?.productName
                // A null hasForwarded counts as not forwarded.
                isHasForward = productBean.hasForwarded == true
                forwardCount = productBean.forwardTimeDesc
                productPrice = productBean?.salePrice
                savePrice = productBean.earnPrice
                addPrice = productBean.addPrice
            }
            infoList.add(forwardProductInfo)
        }
        return infoList
    }

    override val titleStyle: Int get() = 3


}
