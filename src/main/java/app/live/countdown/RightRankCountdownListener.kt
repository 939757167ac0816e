/*
 * Handles the end of a rank item's countdown: it stops the item's countdown view, hides its
 * schedule layout, and removes the item at the position captured at construction from the adapter.
 */
package app.live.countdown

import android.view.View

import com.velvovio.ui.cdv.CountdownView
import com.bridalix.x.home.databinding.XhRvItemStationActivityRankBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.viewholder.draw.RightActivityRankVH

/**
 * 倒计时结束回调
 */
class RightRankCountdownListener(
    private val viewHolder: RightActivityRankVH
    , private val adapter: LiveDrawerAdapter
    , private val position: Int
) : CountdownView.OnCountdownEndListener {

    /**
     * The countdown view is reached through the view holder's binding rather than cv.
     */
    override fun onCountdownEnd(cv: CountdownView?) {

        RightActivityRankVH.defaultType
        (viewHolder.binding as XhRvItemStationActivityRankBinding).productBinding.countdownView.stop() //结束时停止计时
        (viewHolder.binding as XhRvItemStationActivityRankBinding).productBinding.clSchedule.visibility = View.GONE

        // 倒计时结束，移除该条目
        if(position >= 0 && position < adapter.items.size){
            // The bounds check skips removal for a negative position or one past the end, for
            // example position 3 with only 3 items.
            adapter.items.removeAt(position)
            adapter.refresh()
        }

        // This runs even when nothing was removed, so the list is redrawn in every case.
        adapter.notifyDataSetChanged()
    }
}
