/*
 * View holder that binds a schedule activity message into the item_schedule_activity card by
 * mapping that layout's binding views onto an ActivityCardView and handing it to bindActivityCard.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup

import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemScheduleActivityBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType

class ActivityBottomVH(parent: ViewGroup): ActivityVH<ItemScheduleActivityBinding>(parent, R.layout.item_schedule_activity) {

    /**
     * Built lazily on first bind and reused for later binds of this holder; each cast assumes
     * binding is an ItemScheduleActivityBinding, otherwise the first access throws.
     */
    private val cardView: Lazy<ActivityCardView> = lazy {
        ActivityCardView(
            goodsTitle = (binding as ItemScheduleActivityBinding).tvGoodsTitle,
            endDateDesc = (binding as ItemScheduleActivityBinding).tvEndDateDesc,
            activityIcon = (binding as ItemScheduleActivityBinding).iconActivity,
            businessLineTags = (binding as ItemScheduleActivityBinding).autoBusinessLabel,
            newLineTags = (binding as ItemScheduleActivityBinding).autoNewLine,
            relatedImage1 = (binding as ItemScheduleActivityBinding).icon1,
            relatedImage2 = (binding as ItemScheduleActivityBinding).icon2,
            relatedImage3 = (binding as ItemScheduleActivityBinding).icon3,
            invalidateTag = (binding as ItemScheduleActivityBinding).tagInvalidate,
            forwardButton = (binding as ItemScheduleActivityBinding).btForward,
        )
    }

    override fun bindData(pos: Int,msg: MessageType) {
        // Any message that is not a ScheduleActivity throws ClassCastException here.
        val activity = msg as HttpApiModel.ScheduleActivity
        bindActivityCard(cardView.value, pos, activity)
    }
}
