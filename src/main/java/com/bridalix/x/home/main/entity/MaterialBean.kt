/*
 * Holds tab names and MaterialInfo entries; both default to empty lists, but only tabs may be
 * null.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MaterialBean(
    val tabs: ArrayList<String>? = arrayListOf(),
    val materialInfo: ArrayList<MaterialInfo> = arrayListOf()
)
