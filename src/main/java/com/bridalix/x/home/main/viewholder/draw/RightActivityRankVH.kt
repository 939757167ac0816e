/*
 * Binds a station activity rank row and, for scheduled products, runs a countdown toward the
 * product's start or end. The bean, a 1-based sale count and a fixed rank index are bound first.
 * Then the remaining time is measured from the server clock, the subtitle and countdown config are
 * built, and a listener holding this holder, the adapter and the position is registered for when
 * the countdown ends.
 */
package com.bridalix.x.home.main.viewholder.draw

import app.live.countdown.RightRankCountdownListener
import android.view.View
import android.view.ViewGroup
import com.velvovio.ui.cdv.DynamicConfig
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.x.home.databinding.XhRvItemStationActivityRankBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.draw.StationActivityRankBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper

class RightActivityRankVH(adapter: LiveDrawerAdapter, viewGroup: ViewGroup, layoutId: Int) :
    LiveDrawerViewHolder<XhRvItemStationActivityRankBinding>(adapter, viewGroup, layoutId) {

    companion object {
        const val defaultType = 0
    }

    override fun bindItem(adapter: LiveDrawerAdapter, position: Int) {
        adapter.getItem(position).let {
            val bean = it as StationActivityRankBean? ?: return
            binding.setRankBean(bean)
            val saleCount = position + 1
            binding.setSaleCount(saleCount)
            val rankIndex = 10
            binding.setRankIndex(rankIndex)
            val product = bean.productModel
            if (product != null && CommonEntityHelper.isScheduledProduct(product)) { //判断显示倒计时条件
                binding.productBinding.clSchedule.setVisibility(View.VISIBLE)
                val countdownTimeStamp =
                    MXNetServiceRouter.getInstance().getServerTime()
                // Because endTime starts at the server time, a missing timestamp gives a remaining
                // time of 0.
                var endTime = countdownTimeStamp
                // Status 1 counts down to the start time and any other status to the end time, and
                // each timestamp is in seconds and scaled to milliseconds.
                if (product.activityStatus != null && product.activityStatus == 1) {
                    val startTimeStamp = product.startTimeStamp
                    if (startTimeStamp != null) {
                        endTime = startTimeStamp * 1000
                    }
                } else {
                    val endTimeStamp = product.endTimeStamp
                    if (endTimeStamp != null) {
                        endTime = endTimeStamp * 1000
                    }
                }
                val countdownTime = endTime - countdownTimeStamp
                // For example, a server time of 100,000,000 ms and a startTimeStamp of 300,000 s
                // leave 200,000,000 ms, and integer division by 86,400,000 truncates this to 2
                // days.
                val dayTime = (countdownTime / (1000 * 60 * 60 * 24)).toInt()
                val builder: DynamicConfig.Builder = DynamicConfig.Builder()
                var subTitle: String
                // Schedule type 3 uses a fixed subtitle with no day count; otherwise the subtitle
                // is the start or end label followed by dayTime and the day unit.
                if (product.scheduleType != null && product.scheduleType == 3) {
                    subTitle = "特卖进行中"
                } else {
                    val title: String
                    if (product.activityStatus != null && product.activityStatus == 1) {
                        title = "距开始"
                    } else {
                        title = "距结束"
                    }
                    subTitle = title + dayTime + "天"
                }
                // The day and second fields are hidden, while the minutes and the time background
                // are shown.
                builder.setShowDay(false)
                    .setShowTimeBg(true)
                    .setShowDivisionDot(true)
                    .setShowMinute(true)
                    .setShowSecond(false)
                binding.setSubtitle(subTitle)
                binding.productBinding.countdownView.setDynamicConfig(
                    builder.build()
                )
                binding.productBinding.countdownView.setRemainingTime(countdownTime)
                binding.productBinding.countdownView.setOnCountdownEndListener(
                    RightRankCountdownListener(
                        this,
                        adapter,
                        position
                    )
                )
            } else {
                binding.productBinding.clSchedule.setVisibility(View.GONE)
            }
        }
    }

}
