/*
 * Holds one nullable title string that defaults to empty.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MaterialTxtBean(
    var title:String? = "",
)
