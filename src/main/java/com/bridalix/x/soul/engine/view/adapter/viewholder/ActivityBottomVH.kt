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
            tvGoodsTitle = (binding as ItemScheduleActivityBinding).tvGoodsTitle,
            tvEndDateDesc = (binding as ItemScheduleActivityBinding).tvEndDateDesc,
            iconActivity = (binding as ItemScheduleActivityBinding).iconActivity,
            autoBusinessLine = (binding as ItemScheduleActivityBinding).autoBusinessLabel,
            autoNewLine = (binding as ItemScheduleActivityBinding).autoNewLine,
            icon1 = (binding as ItemScheduleActivityBinding).icon1,
            icon2 = (binding as ItemScheduleActivityBinding).icon2,
            icon3 = (binding as ItemScheduleActivityBinding).icon3,
            tagInvalidate = (binding as ItemScheduleActivityBinding).tagInvalidate,
            btForward = (binding as ItemScheduleActivityBinding).btForward,
        )
    }

    override fun bindData(pos: Int,msg: MessageType) {
        // Any message that is not a ScheduleActivity throws ClassCastException here.
        val activity = msg as HttpApiModel.ScheduleActivity
        bindActivityCard(cardView.value, pos, activity)
    }
}
