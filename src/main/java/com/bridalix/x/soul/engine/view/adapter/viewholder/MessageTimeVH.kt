/*
 * Binds a time divider row by showing the MessageTime's preformatted dateStr; any other
 * MessageType fails the cast with ClassCastException.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemTimeDividerBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType

class MessageTimeVH(parent: ViewGroup) :
    AbsVH<ItemTimeDividerBinding, MessageType>(parent, R.layout.item_time_divider) {
    override fun bind(position: Int, type: MessageType) {
        val time = type as HttpApiModel.MessageTime
        (binding as ItemTimeDividerBinding).dateView.text = time.dateStr
    }
}
