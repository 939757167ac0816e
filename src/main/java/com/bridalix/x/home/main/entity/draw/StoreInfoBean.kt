/*
 * Carries store statistics, each as a nullable String, so any value must be parsed before it can
 * be used in arithmetic.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class StoreInfoBean(
    val shareTimes:String?,
    val viewPerson:String?,
    val orderCount:String?,
    val saleAmount:String?,
    val commission:String?,
    val averagePrice:String?,
    val registerCount:String? = null
){
    override fun toString(): String {
        return "StoreInfoBean(shareTimes=$shareTimes, viewPerson=$viewPerson, orderCount=$orderCount, saleAmount=$saleAmount, commission=$commission, averagePrice=$averagePrice, registerCount=$registerCount)"
    }
}
