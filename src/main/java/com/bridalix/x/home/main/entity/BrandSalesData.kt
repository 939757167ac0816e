/*
 * Holds one BrandModel under the field name brandSalesData, with no logic.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class BrandSalesData(
    var brandSalesData: BrandModel)
