/*
 * Holds the binding of a nine-grid material row. bind accepts any nullable MultiItemEntity and
 * does nothing with it, and the layout id is private to this class.
 */
package com.bridalix.x.home.main.viewholder

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialNineGridBinding

class MaterialNineGridViewHolder(binding: XhItemMaterialNineGridBinding) : BaseViewHolder(binding.root) {
    companion object {
        private var layoutId = R.layout.xh_item_material_nine_grid
    }


    var binding: XhItemMaterialNineGridBinding = binding

    fun bind(model: MultiItemEntity?) {

    }
}
