/*
 * Inflates the bottom live-stream layout for MessageType items and binds nothing, so the view
 * shows only what the layout itself defines.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.BottomLiveStreamBinding
import com.bridalix.x.soul.engine.model.MessageType

class TestVH constructor(parent: ViewGroup) : AbsVH<BottomLiveStreamBinding,MessageType>(
    parent, R.layout.bottom_live_stream) {
    override fun bind(position: Int, message: MessageType) {
    }
}
