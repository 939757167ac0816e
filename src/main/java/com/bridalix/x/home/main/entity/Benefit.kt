/*
 * Nullable savings and profit amounts, both defaulting to zero.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class Benefit (
    var saveMoney: Double? = 0.0,
    var profit: Double? = 0.0
)
