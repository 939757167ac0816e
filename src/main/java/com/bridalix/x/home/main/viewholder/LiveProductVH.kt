/*
 * Holds the binding of one product row and pushes the product, its position and the selected id
 * into the layout's binding variables.
 */
package com.bridalix.x.home.main.viewholder

import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemLiveProductBinding
import com.bridalix.x.home.main.entity.ProductBean

class LiveProductVH(binding: XhItemLiveProductBinding) : BaseViewHolder(binding.root) {
    companion object {
        var layoutId = R.layout.xh_item_live_product
    }

    var binding: XhItemLiveProductBinding = binding

    fun bind(product: ProductBean, position: Int, selectProductId: String?) {
        binding.setProduct(product)
        binding.setPosition(position)
        // The selected product id goes into the layout's title variable.
        binding.setTitle(selectProductId)
    }
}
