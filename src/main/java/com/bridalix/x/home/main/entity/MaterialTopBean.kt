/*
 * Wraps a single non-null MaterialBean under the liveMaterialList property.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MaterialTopBean(
    val liveMaterialList: MaterialBean
)
