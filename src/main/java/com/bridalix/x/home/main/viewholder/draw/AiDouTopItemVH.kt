/*
 * Binds an adapter item to the top idol row, with its 1-based rank as the status.
 */
package com.bridalix.x.home.main.viewholder.draw

import android.view.ViewGroup
import com.bridalix.x.home.databinding.XhItemTopAidouBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.draw.IdolListBean

class AiDouTopItemVH(adapter: LiveDrawerAdapter, viewGroup: ViewGroup, layoutId: Int) :
    LiveDrawerViewHolder<XhItemTopAidouBinding>(adapter, viewGroup, layoutId) {
    override fun bindItem(adapter: LiveDrawerAdapter, position: Int) {
        adapter.getItem(position).let {
            // A null item returns without binding anything, and a non-null item of another type
            // makes the cast throw.
            val bean = it as IdolListBean? ?: return
            binding.setIdolListBean(bean)
            binding.setStatus(position + 1)
        }
    }

}
