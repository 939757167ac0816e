/*
 * Holds one card's logo, text, link, image URLs and optional video, plus two mutable
 * share-selection flags, for a multi-type list.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep
import com.bridalix.x.home.main.adapter.MaterialAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class MaterialCardInfo(
    val logo: String,
    val title: String,
    val desc: String,
    val link: String,
    val imgUrls: ArrayList<String>,
    val materialVideo: MaterialVideo?,
    var isTopShareSelect: Boolean = false,
    var isBottomShareSelect: Boolean = false,
) : MultiItemEntity {
    /**
     * Every instance reports the same view type, whatever its fields hold.
     */
    override fun getItemType(): Int {
        return MaterialAdapter.TYPE_FRIEND_CIRCLE
    }
}
