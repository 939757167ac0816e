/*
 * Groups an optional PosterView, its width, a Long t and untyped optional data.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep
import com.velvovio.ui.interf.PosterView

@Keep
data class PosterCacheModel(
    val posterView: PosterView?,
    val viewWidth: Int,
    val t: Long,
    val data: Any?,
)
