/*
 * Pairs a required, mutable video URL with a read-only cover URL.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class MaterialVideo(
    var videoUrl: String,
    val coverUrl: String
)
