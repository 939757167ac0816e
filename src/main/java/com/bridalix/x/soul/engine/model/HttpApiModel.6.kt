package com.bridalix.x.soul.engine.model

import androidx.annotation.Keep

@Keep
class HttpApiModel {

    //
    // 场馆消息
    //

    @Keep
    data class VenueItem(
        val isEnabled: Boolean,
        val venueId: String,
        val venueName: String,
        val venueType: Int,
        val channelType: Int,
        val placardImg: String,
        val venueLinkUrl: String,
        val id: String = "",
        val type: Int = 0,
        val name: String = "",
        val title: String = "",
        var isForwarded: Boolean = false
    )

    @Keep
    data class Venue(
        val venueId: String? = "",
        val venueName: String? = "",
        val venueType: Int? = -1,
        val channelType: Int? = -1,
        val placardImg: String? = "",
        val venueLinkUrl: String? = "",
        val id: String? = "",
        val type: Int? = 0,
        val name: String? = "",
        val title: String? = "",
        val venueList: ArrayList<VenueItem> = ArrayList(),
        override var actionResult: String? = "",
        override var obj: Any? = null
    ) : MessageType {
        override val itemType: Int
            get() = 5
        override val typeName: String
            get() = "VENUE"

        companion object {
            /**
             * Mutates the caller's list and keeps it: nulls are removed in place, and that same
             * instance becomes venueList.
             */
            fun fromVenueItems(venueItems: ArrayList<VenueItem>): Venue {
                // 过滤 venueItems 中的异常项
                venueItems.removeAll(setOf<VenueItem?>(null))

                if (venueItems.isEmpty()) {
                    // With nothing left, the type codes are -1 and venueList is a fresh empty
                    // list, not the caller's.
                    return Venue(venueId = "", venueName = "", venueType = -1, channelType = -1, placardImg = "", venueLinkUrl = "")
                }

                // Only the first item fills the top-level fields; the other items are reachable
                // only through venueList.
                val firstVenueItem = venueItems[0]
                // Arguments are positional, so they must follow the constructor's parameter order.
                return Venue(
                    firstVenueItem.venueId, firstVenueItem.venueName, firstVenueItem.venueType, firstVenueItem.channelType, firstVenueItem.placardImg,
                    firstVenueItem.venueLinkUrl, firstVenueItem.id, firstVenueItem.type, firstVenueItem.name, firstVenueItem.title, venueItems
                )
            }
        }
    }

}
