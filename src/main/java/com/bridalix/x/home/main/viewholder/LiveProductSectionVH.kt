/*
 * Shows a section header row in a list: the view holder wraps an inflated header binding, and bind
 * copies the section bean's title into the header's title text.
 */
package com.bridalix.x.home.main.viewholder

import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhLayoutLiveSectionHeaderBinding
import com.bridalix.x.home.main.entity.TimeSectionBean

class LiveProductSectionVH(var binding: XhLayoutLiveSectionHeaderBinding) : BaseViewHolder(binding.root) {

    companion object {
        /**
         * Layout resource that matches the binding type; it is a var, so callers can reassign it.
         */
        var layoutId = R.layout.xh_layout_live_section_header
    }

    fun bind(sectionBean: TimeSectionBean, position: Int) {
        binding.titleText.text = sectionBean.title
    }
}
