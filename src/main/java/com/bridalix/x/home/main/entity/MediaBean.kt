/*
 * One media item: image and video URLs plus an isVideo flag, compared by identity since it is not
 * a data class.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
class MediaBean(
    var imgUrl: String? = "",
    var videoUrl: String? = "",
    var isVideo: Boolean = false,
)
