/*
 * Holds nullable display settings; type defaults to 0 and every string to empty.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class AtmosphereInfo(
    var type: Int? = 0,
    var beltImg: String? = "",
    var backgroundColor: String? = "",
    var buttonText: String? = "",
    var linkUrl: String? = ""
)
