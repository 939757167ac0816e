/*
 * Fills the statistics empty-state row. The bean's type picks one of two image and text pairs, and
 * the text is loaded through the adapter's fragment resources.
 */
package com.bridalix.x.home.main.viewholder.draw

import android.view.View
import android.view.ViewGroup
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhStatisticsEmptyLayoutBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.StatisticsEmptyBean

class EmptyItemVH(adapter: LiveDrawerAdapter, viewGroup: ViewGroup, layoutId: Int) :
    LiveDrawerViewHolder<XhStatisticsEmptyLayoutBinding>(adapter, viewGroup, layoutId) {
    override fun bindItem(adapter: LiveDrawerAdapter, position: Int) {
        // The cast is not nullable, so a null item or one that is not a StatisticsEmptyBean throws
        // here instead of skipping the bind.
        val bean: StatisticsEmptyBean = adapter.getItem(position) as StatisticsEmptyBean
        binding.lineView.setVisibility(View.VISIBLE)
        // Type 3 selects the first pair, and every other type, including 0, falls to the second.
        val equals = bean.type == 3
        if (equals) {
            binding.emptyView.imageView.setImageResource(R.drawable.xh_empty_right1)
            binding.emptyView.textView.text = adapter.contextFragment.resources.getString(R.string.xh_txt_empty_right1)
        } else {
            binding.emptyView.imageView.setImageResource(R.drawable.xh_empty_right2)
            binding.emptyView.textView.text = adapter.contextFragment.resources.getString(R.string.xh_txt_empty_right2)
        }
    }
}
