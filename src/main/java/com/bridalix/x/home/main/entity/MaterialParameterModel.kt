/*
 * Holds mutable optional string fields, a dialog flag defaulting to false and an optional
 * ProductBean; every parameter has a default.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MaterialParameterModel(
    var liveNo: String? = "",
    var liveName:String? = "",
    var activityId:String? = "",
    var productId:String? = "",
    var pageName:String? = "",
    var isDialog:Boolean = false,
    var liveProductStatus:String?= "",
    var product:ProductBean? = null,
)
