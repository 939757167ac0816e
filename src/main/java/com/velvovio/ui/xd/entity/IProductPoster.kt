/*
 * Poster contract that adds nullable image URLs and size and style descriptions to IAbs.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IProductPoster : IAbs {
    val imageUrls: List<String>?
    val sizeDesc: String?
    val styleDesc: String?
}
