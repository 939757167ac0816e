/*
 * Pairs a label description with an integer type, defaulting to empty and 0.
 */
package com.bridalix.x.live.ui.entity

import androidx.annotation.Keep

@Keep
data class LiveLabelModel (
    var labelDesc: String? = "",
    var labelType: Int? = 0
)
