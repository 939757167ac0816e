/*
 * Label record with an optional description and type, defaulting to an empty string and 0.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class LiveLabelModel(
  var labelDesc: String? = "",
  var labelType: Int? = 0
)
