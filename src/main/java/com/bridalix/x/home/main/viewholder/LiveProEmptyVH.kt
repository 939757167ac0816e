/*
 * Holds the binding of an empty-state row. bind takes an EmptyBean but changes nothing, so the row
 * shows its layout exactly as inflated.
 */
package com.bridalix.x.home.main.viewholder

import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemLiveProEmptyBinding
import com.bridalix.x.home.main.entity.EmptyBean

class LiveProEmptyVH(binding: XhItemLiveProEmptyBinding) : BaseViewHolder(binding.root) {
    companion object {
        var layoutId = R.layout.xh_item_live_pro_empty
    }

    var binding: XhItemLiveProEmptyBinding = binding

    fun bind(product: EmptyBean) {
    }
}
