/*
 * Binds a venue message to a history-style list row by handing that row's banner view and its
 * indicator container to the inherited bindBanner.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemVenueHistoryBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.youth.banner.listener.OnBannerListener

class VenueHistoryVH(parent: ViewGroup) : VenueVH(parent, R.layout.item_venue_history),
    OnBannerListener {

    override fun bindMessage(position: Int, message: MessageType) {
        // The cast throws ClassCastException for any other message type, so only
        // HttpApiModel.Venue messages may be routed to this holder.
        val message = message as HttpApiModel.Venue
        (binding as ItemVenueHistoryBinding).run {
            val bannerView = mybanner
            val container = bannerIndicator
            bindBanner(bannerView, container, message)
        }
    }
}
