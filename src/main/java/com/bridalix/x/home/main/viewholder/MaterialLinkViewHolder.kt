/*
 * Holds the binding of one material link row. bind fills the layout's variables with the row's
 * position, its edit info and the edit info's related card; nothing is derived here.
 */
package com.bridalix.x.home.main.viewholder

import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialLinkBinding
import com.bridalix.x.home.main.entity.MaterialEditInfo

class MaterialLinkViewHolder(binding: XhItemMaterialLinkBinding) : BaseViewHolder(binding.root) {
    companion object {
        var layoutId = R.layout.xh_item_material_link
    }

    var binding: XhItemMaterialLinkBinding = binding

    fun bind(model: MaterialEditInfo, position: Int) {
        binding.setPosition(position)
        binding.setMaterialEditInfo(model)
        binding.setRelationCardInfo(model.relationCardInfo)
    }
}
