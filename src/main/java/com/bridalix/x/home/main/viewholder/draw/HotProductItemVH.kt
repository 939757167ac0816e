/*
 * Binds a hot-product row with the bean, its 1-based rank and a fixed position of 1. The
 * atmosphere list is passed to the marquee through the adapter.
 */
package com.bridalix.x.home.main.viewholder.draw

import android.view.ViewGroup
import com.bridalix.x.home.databinding.XhItemHotProductBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.draw.HotProductBean

class HotProductItemVH(adapter: LiveDrawerAdapter, viewGroup: ViewGroup, layoutId: Int) :
    LiveDrawerViewHolder<XhItemHotProductBinding>(adapter, viewGroup, layoutId) {
    override fun bindItem(adapter: LiveDrawerAdapter, position: Int) {
        adapter.getItem(position).let {
            val bean = it as HotProductBean? ?: return
            binding.product = bean
            // Rank is 1-based, so the item at position 0 shows rank 1.
            binding.rank = position + 1
            binding.position = 1
            val atmosphereList = bean.atmosphereList
            // With a null list the marquee layout is not touched in this bind.
            if (atmosphereList != null) {
                adapter.setMarqueeLayoutData(
                    binding.marqueeLayout,
                    atmosphereList
                )
            }
        }
    }
}
