/*
 * Nullable savings-hint and profit amounts, each defaulting to 0.0.
 */
package com.bridalix.x.live.ui.entity

import androidx.annotation.Keep

@Keep
data class Benefit (
    var saveMoney: Double? = 0.0, //省钱提示
    var profit: Double? = 0.0, //收益
)
