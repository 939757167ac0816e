/*
 * Holds a product's picture URLs plus a nullable Video, which may be absent.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class ProductDetailBean(val pictureUrls: List<String>, val videos: Video?)
