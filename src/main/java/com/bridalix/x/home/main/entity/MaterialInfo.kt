/*
 * Groups a material's tab, name, number and card with its edit and context entry lists, both
 * nullable and empty by default.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MaterialInfo(
    val type: String,
    val tabName: String,
    val materialName: String,
    val materialNo: String,
    val materialCardInfo: MaterialCardInfo,
    var materialEditInfo:ArrayList<MaterialEditInfo>? = arrayListOf(),
    var materialContextDTOS:ArrayList<ContextDTOSResp>? = arrayListOf()
)
