/*
 * Holds the footer row of the response list; bind does nothing, so the row always shows the layout
 * exactly as inflated.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup

import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemResposeFooterBinding
import com.bridalix.x.soul.engine.model.MessageType

class FooterMessageVH(parent: ViewGroup) :
    AbsVH<ItemResposeFooterBinding, MessageType>(
        parent, R.layout.item_respose_footer
    ) {
    override fun bind(position: Int, message: MessageType) {
    }
}
