/*
 * Binds a forwarded-product statistics row and, for scheduled products, shows a countdown block.
 * The bean, a fixed order count and a 1-based refund count are set on the binding first. A
 * scheduled product then makes the schedule block visible, sets the remaining time on the
 * countdown view and registers a listener for when the countdown ends. Any other product hides the
 * block.
 */
package com.bridalix.x.home.main.viewholder.draw

import app.live.countdown.MineForwardCountdownListener
import android.view.View
import android.view.ViewGroup
import com.velvovio.ui.cdv.DynamicConfig
import com.bridalix.x.home.databinding.XhItemStatisticsMineBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.MineTransPondBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.utils.CommonUtil

class LeftMineForwardVH(adapter: LiveDrawerAdapter, viewGroup: ViewGroup, layoutId: Int) :
    LiveDrawerViewHolder<XhItemStatisticsMineBinding>(adapter, viewGroup, layoutId) {

    companion object {
        const val defaultType = 0
    }

    override fun bindItem(adapter: LiveDrawerAdapter, position: Int) {
        adapter.getItem(position).let { it ->
            val bean = it as MineTransPondBean? ?: return
            binding.setTransPond(bean)
            val orderCount = 3
            binding.setOrderCount(orderCount)
            val refundCount = position + 1
            binding.setRefundCount(refundCount)
            val product = bean.productModel
            if (CommonEntityHelper.isScheduledProduct(product)) { //判断显示倒计时条件
                binding.productBinding.clSchedule.setVisibility(View.VISIBLE)
                val countdownTime = CommonUtil.convertTimeToLong("2021-07-23 00:01:10") -
                        CommonUtil.convertTimeToLong("2021-07-23 00:00:00")
                // Integer division by 86,400,000 ms per day truncates, so 200,000,000 ms gives 2
                // days.
                val days = (countdownTime / (1000 * 60 * 60 * 24)).toInt()
                // Below 3 days a config without the day field is applied, while at 3 days or more
                // no config is set here and the view keeps the one it already has.
                if (days < 3) {
                    val builder: DynamicConfig.Builder = DynamicConfig.Builder()
                        .setShowDay(false)
                        .setShowTimeBgBorder(true)
                        .setShowTimeBg(true)
                        .setShowDivisionDot(true)
                        .setShowMinute(true)
                    val config: DynamicConfig = builder.build()
                    binding.productBinding.countdownView.setDynamicConfig(config)
                }
                binding.productBinding.countdownView
                    .setRemainingTime(countdownTime)
                //设置倒计时结束监听
                binding.productBinding.countdownView.setOnCountdownEndListener(
                    MineForwardCountdownListener(this)
                )
            } else {
                binding.productBinding.clSchedule.setVisibility(View.GONE)
            }
        }
    }
}
