/*
 * Renders a schedule-activity card into a set of views and fires an exposure tracking event each
 * time a card is bound. Subclasses supply a binding and a layout, wrap their views in
 * ActivityCardView and pass that to bindActivityCard. That method fills the card's text, images,
 * tags and forward button, then builds the exposure parameters. In live mode it takes the message
 * id and subtitle from the view model's message response; in history mode it takes them from the
 * message's tag.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.ViewDataBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.view.customView.TagLayout
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import java.text.SimpleDateFormat

/**
 * Subclasses differ only in layout and binding. Every one of them binds through bindActivityCard,
 * so the card looks and tracks the same way in each list.
 */
abstract class ActivityVH<Binding : ViewDataBinding> constructor(parent: ViewGroup, layout: Int) : AbsVH<Binding, HttpApiModel.ScheduleActivity>(parent, layout) {

    fun bindActivityCard(
        activityCardView: ActivityCardView,
        position: Int,
        message: HttpApiModel.ScheduleActivity
    ) {
        // Only history cards can be marked expired, and live cards always keep the forward button
        // enabled. Both branches set both properties because a recycled holder may still hold the
        // previous card's state.
        if (isHistory && message.isActivityExpire()) {
            activityCardView.btForward.isEnabled = false
            activityCardView.tagInvalidate.visibility = View.VISIBLE
        } else {
            activityCardView.btForward.isEnabled = true
            activityCardView.tagInvalidate.visibility = View.GONE
        }
        activityCardView.tvGoodsTitle.text = message.brandName
        MXImageLoader.get().with(itemView.context)
                .load(message.activityCardPicUrl)
                .placeholder(R.mipmap.empty_default)
                .into(activityCardView.iconActivity)

        // Picks one countdown text. It counts to the start while the begin time is ahead, then
        // counts to the end, and gives an empty string when neither time is present. For example,
        // a begin time 30 hours ahead gives 108,000,000 ms, which divides by 86,400,000 to 1, so
        // the text reads one day to start. A begin time 5 hours ahead gives 0 days and hours 5.0,
        // so the hour form is used.
        activityCardView.tvEndDateDesc.text = run {
            if (message.beginTime.isNullOrBlank() && message.endTime.isNullOrBlank()) return@run ""
            // Both time fields must match this pattern; otherwise SimpleDateFormat.parse throws a
            // ParseException.
            val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentMillis = MXNetServiceRouter.get().serverTime()
            if (!message.beginTime.isNullOrBlank()) {
                val beginDate = sf.parse(message.beginTime)
                beginDate?.let {
                    return@run if (currentMillis < it.time) {
                        val difMil = it.time - currentMillis
                        var text = "距开始" + (difMil / (1000 * 60 * 60 * 24)) + "天"
                        if (difMil / (1000 * 60 * 60 * 24) < 1) {
                            val hours = (difMil / (1000 * 60 * 60).toFloat())
                            text = if (hours > 1) "距开始" + hours.toInt() + "小时"
                            else if (hours > 0 && hours < 1) "即将开始" else "活动已开始"
                        }
                        text
                    } else {
                        if (message.endTime.isNullOrEmpty()) ""
                        else {
                            val endDate = sf.parse(message.endTime)
                            return@run if (endDate == null) "" else formatTimeUntilEnd(currentMillis, endDate.time)
                        }
                    }
                }
                ""
            } else {
                // This branch has a blank begin time. The check above the run block then
                // guarantees that endTime is not blank here.
                val endDate = sf.parse(message.endTime)
                if (endDate == null) "" else formatTimeUntilEnd(currentMillis, endDate.time)
            }
        }

        val bandLogoUrl = message.brandLogoUrl
        MXImageLoader.get().with(itemView.context)
                .load(bandLogoUrl)
                .placeholder(R.mipmap.empty_default)
                .into(activityCardView.iconActivity)

        // Splits the tags into two rows. Only the first tag of type 1 goes to the business row, so
        // that row holds at most one tag. Types 2 and 3 go to the other row, and every other type
        // is dropped.
        val tagList = message.tagList
        val newLineTags = ArrayList<HttpApiModel.Tag>()
        val bizLineTags = ArrayList<HttpApiModel.Tag>()
        if (!tagList.isNullOrEmpty()) {
            for (tag in tagList) {
                if (tag.type == 1 && bizLineTags.size < 1) {
                    bizLineTags.add(tag)
                }
                if (tag.type == 2 || tag.type == 3) {
                    newLineTags.add(tag)
                }
            }
        }
        activityCardView.autoNewLine.showTags(position, 2, newLineTags)
        activityCardView.autoBusinessLine.showTags(position, 1, bizLineTags)
        // The business row is hidden when it has no tag. The other row stays visible, even when
        // its list is empty.
        activityCardView.autoBusinessLine.visibility = if (bizLineTags.isEmpty()) View.GONE else View.VISIBLE

        val relatedProductImgList = message.relatedProductImgList
        // At most three related product images are shown, and any further URLs are ignored. Unused
        // slots are set to INVISIBLE rather than GONE, so they keep their space in the layout.
        val imageViews = arrayListOf(activityCardView.icon1, activityCardView.icon2, activityCardView.icon3)
        val size = relatedProductImgList?.size ?: 0
        imageViews.forEachIndexed { index, imageView ->
            if (index < size) {
                imageView.visibility = View.VISIBLE
                MXImageLoader.get().with(itemView.context)
                        .load(relatedProductImgList?.get(index) ?: "")
                        .placeholder(R.mipmap.empty_default)
                        .into(imageView)
            } else {
                imageView.visibility = View.INVISIBLE
            }
        }

        // 处理添加转发按钮点击事件
        val equals = TextUtils.equals("已转发", message.actionResult)
        // The selected state and the button label both depend on whether the activity's action
        // result already equals the forwarded marker. TextUtils.equals treats a null actionResult
        // as not equal.
        activityCardView.btForward.isSelected = equals
        //按钮文案转换
        val forwardButtonText = if (equals) "再次转发" else "转发赚钱"
        activityCardView.btForward.text = forwardButtonText

        activityCardView.btForward.setOnClickListener(ForwardClickListener(this, message))

        // An exposure event is sent on every bind, so a card that scrolls back into view is
        // counted again. resource_rank is 1-based: position 0 is reported as "1".
        if (!isHistory) {
            // If pullViewmodel returns null, no exposure is tracked for the live card.
            pullViewmodel()?.let {
                val historyConfig = it.messageResponse.value
                //曝光埋点
                val context = itemView.context
                val map = mutableMapOf(
                    "page_name" to "灵魂瀑布流",
                    "resource_type" to "推荐活动卡片",
                    "page_desc" to (historyConfig?.subTitle ?: ""),
                    "soul_message_id" to (historyConfig?.messageId ?: ""),
                    "soul_message_type" to "ACTIVITY",
                    "trademark_id" to message.activityNo,
                    "trademark_name" to message.brandName,
                    "activity_id" to message.activityNo,
                    "activity_name" to message.brandName,
                    "resource_rank" to (position + 1).toString()
                )
                ResourceExposeEvent(context).addParams(map)
                SoulEngineTrackResourceExposeEvent.trackExpose(context, map)
            }
        } else {
            //曝光埋点
            val historyConfig = message.tag as QueryHistoryMessageViewmodel.HistoryConfig?
            val context = itemView.context
            val map = mutableMapOf(
                "page_name" to "灵魂引擎历史消息",
                "page_desc" to (historyConfig?.subTitle ?: ""),
                "resource_type" to "推荐活动卡片",
                "soul_message_id" to (historyConfig?.messageId ?: ""),
                "soul_message_type" to "ACTIVITY",
                "trademark_id" to message.activityNo,
                "trademark_name" to message.brandName,
                "activity_id" to message.activityNo,
                "activity_name" to message.brandName,
                "resource_rank" to (position + 1).toString()
            )
            ResourceExposeEvent(context).addParams(map)
            SoulEngineTrackResourceExposeEvent.trackExpose(context, map)
         }
    }

    /**
     * @param currentMillis 当前时间
     * @param endMillis 结束时间
     */
    fun formatTimeUntilEnd(currentMillis: Long, endMillis: Long): String {
        // Integer division truncates toward zero. For example, 2.5 days left gives 216,000,000 /
        // 86,400,000 = 2 days. A time already past, such as -7,200,000 ms, gives 0 days and hours
        // -2.0, so the text reads as ended.
        val difMil = endMillis - currentMillis
        var text = "距结束" + difMil / (1000 * 60 * 60 * 24) + "天"
        if (difMil / (1000 * 60 * 60 * 24) < 1) {
            val hours = (difMil / (1000 * 60 * 60).toFloat())
            text = if (hours > 1) "距结束" + hours.toInt() + "小时"
                else if (hours > 0 && hours < 1) "即将结束" else "活动已结束"
        }
        return text
    }

    /**
     * Groups the views a card needs, so that bindActivityCard works with any subclass's binding.
     */
    class ActivityCardView(
            var tvGoodsTitle: TextView,
            var tvEndDateDesc: TextView,
            var iconActivity: ImageView,
            var autoBusinessLine: TagLayout,
            var autoNewLine: TagLayout,
            var icon1: ImageView,
            var icon2: ImageView,
            var icon3: ImageView,
            val tagInvalidate: TextView,
            var btForward: AppCompatCheckedTextView
    )

    companion object {
        const val defaultValue = 0
    }
}
