/*
 * Binds a venue message's banner and its indicator from the item_venue layout by handing both to
 * VenueVH.bindBanner.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemVenueBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.youth.banner.listener.OnBannerListener

class VenueBottomVH constructor(parent: ViewGroup) : VenueVH(parent,R.layout.item_venue),
    OnBannerListener {

    override fun bind(position: Int, type: MessageType) {
        // Both casts throw unless the item is a Venue and the binding is the ItemVenueBinding
        // inflated from item_venue.
        val message = type as HttpApiModel.Venue
        val banner = (this.viewBinding as ItemVenueBinding).mybanner
        val indicator = (this.viewBinding as ItemVenueBinding).bannerIndicator
        bindBanner(banner,indicator,message)
    }
}
