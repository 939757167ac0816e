/*
 * Binds a video material row, passing the position and model to the binding and, when a video is
 * present, an image URL for it as the content.
 */
package com.bridalix.x.home.main.viewholder

import android.text.TextUtils
import com.obtaren.AppHelpers
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialVideoBinding
import com.bridalix.x.home.main.entity.MaterialEditInfo

class MaterialVideoViewHolder(
    var binding: XhItemMaterialVideoBinding
) : BaseViewHolder(binding.root) {

    companion object {
        var layoutId = R.layout.xh_item_material_video
    }

    fun bind(model: MaterialEditInfo, position: Int) {
        binding.setPosition(position)
        binding.setEditInfo(model)
        // When materialVideo is null, setContent is not called and the binding keeps whatever
        // content it held before.
        model.materialVideo?.let {
            // Prefer the cover URL. Use the AppHelpers.resizedImageUrl result only when coverUrl is null or empty.
            val url = if (!TextUtils.isEmpty(it.coverUrl)) {
                it.coverUrl
            } else {
                AppHelpers.resizedImageUrl(it.videoUrl, 300, 300)
            }
            binding.setContent(url)
        }
    }
}
