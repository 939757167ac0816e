/*
 * Builds the BFF GraphQL request that fetches a live session's bottom product list. The variables
 * map always carries liveNo and carries productCodeList only when a product id is given. The query
 * declares both variables and selects, for each product, its ids, prices, stock, display flags,
 * benefit and label fields.
 */
package com.bridalix.x.home.bffparams

import android.text.TextUtils
import com.bridalix.arch.net.protocol.MXBFFRequest

object BFFRequest {

    fun buildBottomProductRequest(liveNo: String?, productId: String?): MXBFFRequest {
        val variable = mutableMapOf<String, Any?>("liveNo" to liveNo)
        // A null or empty productId leaves productCodeList out of the map entirely; for example,
        // productId "A1" gives productCodeList = ["A1"] alongside liveNo.
        if (!TextUtils.isEmpty(productId)) {
            val productList = mutableListOf<String?>()
            productList.add(productId)
            variable["productCodeList"] = productList
        }

        // Inside the raw string, ${'$'} yields a literal dollar sign, so the query text contains
        // the GraphQL variables $liveNo and $productCodeList instead of Kotlin string templates.
        return MXBFFRequest(variable, """
        query bottomProductList(${'$'}liveNo: String, ${'$'}productCodeList: [String]) {
          bottomProductList(liveNo: ${'$'}liveNo, productCodeList: ${'$'}productCodeList) {
             productList {
                      productCode
                      activityProductId
                      activityId
                      isForward
                      price
                      linePrice
                      serialNumber
                      logoUrl
                      name
                      productType
                      thirdProductCode
                      playbackUrl
                      countStock
                      isUpScreen
                      isExplain
                      productNum
                      lightspot
                      benefit {
                        profit
                        saveMoney
                      }
                      marketingLabel {
                        labelType
                        labelDesc
                      }
                      productLabel {
                        labelType
                        labelDesc
                      }
                }
            }
        }
        """)
    }

}
