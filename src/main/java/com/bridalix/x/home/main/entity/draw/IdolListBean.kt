/*
 * Pairs a non-null ProductBean with a non-null IdolBean.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep
import com.bridalix.x.home.main.entity.ProductBean

@Keep
data class IdolListBean(
    var productModel: ProductBean,
    var idolModel: IdolBean
)
