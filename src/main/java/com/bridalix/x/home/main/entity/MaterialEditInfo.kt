/*
 * Describes one editable content entry and chooses its list view type from contentType, with
 * showType deciding only for types 4 and 5; the other fields carry text, link, poster view, video,
 * related card and a share flag.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep
import com.bridalix.x.home.main.adapter.MaterialAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velvovio.ui.interf.PosterView

@Keep
data class MaterialEditInfo(
    val contentType: Int,
    val showType: String? = "",
    val contentSort: Int,
    var content: String? = "",
    var linkUrl: String? = "",
    var posterView: PosterView?,
    var data:Any? = null,
    var t:Long? = 0,
    val id: Int,
    val materialVideo: MaterialVideo,
    val relationCardInfo: RelationCardInfo,
    var isShareSelect: Boolean = false,
) : MultiItemEntity {
    override fun getItemType(): Int {
        return when (contentType) {
            1 -> MaterialAdapter.TYPE_TEXT
            2 -> MaterialAdapter.TYPE_PICTURE
            3 -> MaterialAdapter.TYPE_VIDEO
            // For example, contentType 4 with showType "3" yields TYPE_POSTER, while a null or
            // unknown showType falls to -1.
            4,5 ->{
                when (showType) {
                    "1","2" -> MaterialAdapter.TYPE_LINK
                    "3" -> MaterialAdapter.TYPE_POSTER
                    else -> -1
                }
            }
            else -> -1
        }

    }
}
