/*
 * Response entity with a nullable url; @Keep stops code shrinking from removing or renaming it.
 */
package com.bridalix.x.router.entity

import androidx.annotation.Keep

@Keep
class XShortUrl {

    val url: String? = null
}
