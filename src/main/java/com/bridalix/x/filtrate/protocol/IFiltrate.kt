/*
 * The panel draws brands and statuses from this and shows getMxTotal; null lists draw nothing.
 */
package com.bridalix.x.filtrate.protocol

/**
 * 筛选面板数据: 品牌、类目、价格分布、预告状态与总数
 */
interface IFiltrate {
    fun getMxBrandList(): List<ISearchBrand>?

    fun getMxCategoryList(): List<String>?

    fun getMxForeCastList(): List<IProductStatus>?

    fun getMxPriceDistributeList(): List<Double>?

    fun getMxTotal(): Int
}
