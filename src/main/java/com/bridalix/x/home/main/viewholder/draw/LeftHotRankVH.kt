/*
 * Binds a hot-sales statistics row with the HotSalesBean, its first atmosphere entry or null, a
 * fixed sales count of 4 and the 1-based row position.
 */
package com.bridalix.x.home.main.viewholder.draw

import android.view.ViewGroup
import com.bridalix.x.home.databinding.XhItemStatisticsHotBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.draw.HotSalesBean

class LeftHotRankVH(adapter: LiveDrawerAdapter, viewGroup: ViewGroup, layoutId: Int):
    LiveDrawerViewHolder<XhItemStatisticsHotBinding>(adapter,viewGroup,layoutId) {
    override fun bindItem(adapter: LiveDrawerAdapter, position: Int) {
        adapter.getItem(position).let {
            // A null item returns before any field is set, so the row keeps its previous bindings,
            // and an item of another type makes the cast throw.
            val bean = it as HotSalesBean? ?: return
            binding.setHotSales(bean)
            // Only the first atmosphere entry is bound. A null or empty list clears the
            // atmosphere.
            if (bean.atmosphereList != null && !bean.atmosphereList.isNullOrEmpty()){
                binding.setAtmosphere(bean.atmosphereList?.get(0))
            } else {
                binding.setAtmosphere(null)
            }
            val count = 4
            binding.setSalesCount(count)
            // The position is shifted by one so the first row shows 1.
            binding.setPosition(position +1)
        }
    }
}
