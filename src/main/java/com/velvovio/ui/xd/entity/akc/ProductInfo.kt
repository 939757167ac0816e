/*
 * Holds a product's id, picture URL and price, each with a default.
 */
package com.velvovio.ui.xd.entity.akc

import androidx.annotation.Keep

@Keep
class ProductInfo(var productId: String = "",
                  var productPic: String = "",
                  var productPrice: Double = 0.0) {

}
