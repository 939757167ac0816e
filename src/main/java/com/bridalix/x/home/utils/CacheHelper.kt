/*
 * Process-wide product list cache, a mutable map keyed by string.
 */
package com.bridalix.x.home.utils

import com.bridalix.x.home.main.entity.ProductBean

class CacheHelper {
    companion object {
        //商品列表缓存
        var productCache = HashMap<String, MutableList<ProductBean>>()
    }
}
