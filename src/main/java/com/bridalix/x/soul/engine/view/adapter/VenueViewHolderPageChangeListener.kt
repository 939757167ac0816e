/*
 * Tracks exposure of venue cards as the user swipes a venue pager inside a message item. It also
 * keeps the view holder's current page in step with the pager. Only page selection does any work;
 * the scroll callbacks are empty.
 */
package com.bridalix.x.soul.engine.view.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

/**
 * 展馆卡片滑动追踪监听器实现
 */
class VenueViewHolderPageChangeListener(
    private val holder: RecyclerView.ViewHolder,
    private val venue: HttpApiModel.Venue,
    val adapter: MessageAdapter
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * The holder must be a VenueViewHolder and position must index venue.venueList, or the cast or
     * lookup throws.
     */
    override fun onPageSelected(position: Int) {
        LoggerUtil.log("develop", "onPageSelected --- position = $position")
        (holder as MessageAdapter.VenueViewHolder).setCurrentPosition(position)
        val item = venue.venueList[position]
        // The bottom dialog reports with the current pulled response, which may be null before it
        // loads.
        if (TextUtils.equals("page_bottom_dialog", adapter.pageName)) {
            SoulEngineTrackResourceExposeEvent
                .exposeVenueCard(
                    holder.itemView.context,
                    (adapter.msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value,
                    item, position
                )
        } else {
            // Any page name other than the bottom dialog lands here, not only the history page,
            // and needs venue.tag to be a HistoryConfig.
            val config = venue.tag as QueryHistoryMessageViewmodel.HistoryConfig
            SoulEngineTrackResourceExposeEvent
                .exposeHistoryVenueCard(
                    holder.itemView.context, item,
                    config.message, position
                )
        }
    }
}
