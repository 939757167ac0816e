/*
 * Keeps the live room's product list in one process-wide object, so lookups, up-screen selection
 * and in-place updates all share the same list; cacheKey also serves as the log tag.
 */
package com.bridalix.x.home.main.model

import com.google.gson.Gson
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.main.entity.ProductBean

/**
 * 直播间的商品列表，放到内存中
 */
object LiveModel {
    var productList: ArrayList<ProductBean> = arrayListOf()
    var cacheKey: String = "liveProductList"
    /**
     * 获取第一个商品
     */
    fun getFirstProduct(): ProductBean? = if (productList.size > 0) productList[0] else null

    /**
     * Scans the list in order and returns the first product whose code equals productCode; a null
     * code matches only a product whose code is also null.
     */
    fun findProductByCode(productCode: String?): ProductBean? {
        productList.forEach {
            if (productCode == it.productCode) {
                return it
            }
        }
        return null
    }

    /**
     * 获取上屏的商品，没有则取第一个商品
     */
    fun findUpScreenProduct(): ProductBean? {
        // Returns the first product flagged up-screen; if none is flagged it falls back to index
        // 0, and it returns null only for an empty list.
        productList.forEachIndexed { index, productBean ->
            if (productBean.isUpScreen == true) {
                return productBean
            }
        }
        return if (productList.size > 0) productList[0] else null
    }

    fun setAllProductsDownScreen() {
        LoggerUtil.Companion.i(cacheKey, "所有商品置为下屏---start")
        productList.forEach {
            it.isUpScreen = false
        }
        LoggerUtil.Companion.i(cacheKey, "所有商品置为下屏---end")
    }

    fun updateProduct(targetBean: ProductBean?) {
        // Replaces the first entry with the same code at its own index, so list order is kept;
        // with no match the list is left unchanged and only a log line is written.
        productList.forEachIndexed { index, bean ->
            if (targetBean!!.productCode == bean.productCode) {
                LoggerUtil.Companion.i(cacheKey, "找到旧的对应的item---执行更更新，end：" + Gson().toJson(targetBean))
                productList[index] = targetBean
                return
            }
        }
        LoggerUtil.Companion.i(cacheKey, "缓存的商品找不到对应的item---")
    }
}
