/*
 * Combines text fields, a product list and an AtmosphereInfo; the last two have no default, so
 * every constructor call must pass them.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class LiveConferenceInfo(
    var id: String? = "",
    var name: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var videoUrl: String? = "",
    var list: ArrayList<ProductBean>?,
    var atmosphereInfo: AtmosphereInfo?
)
