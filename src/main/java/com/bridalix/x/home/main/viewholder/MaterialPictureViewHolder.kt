/*
 * Binds a picture material row by passing the model's content to the item binding as the image
 * URL, together with the row position and the model itself.
 */
package com.bridalix.x.home.main.viewholder

import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialPictureBinding
import com.bridalix.x.home.main.entity.MaterialEditInfo

class MaterialPictureViewHolder(
    var binding: XhItemMaterialPictureBinding
) : BaseViewHolder(binding.root) {

    companion object {
        /**
         * Layout resource that matches the inflated binding this holder wraps.
         */
        var layoutId = R.layout.xh_item_material_picture
    }

    fun bind(model: MaterialEditInfo, position: Int) {
        binding.setImageUrl(model.content)
        binding.setPosition(position)
        binding.setMaterialEditInfo(model)
    }
}
