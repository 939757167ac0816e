/*
 * History variant of the schedule activity view holder: same card wiring and bind path, but
 * inflated from item_schedule_activity_history and cast to that layout's binding class.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup

import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemScheduleActivityHistoryBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType

class ActivityHistoryVH(parent: ViewGroup): ActivityVH<ItemScheduleActivityHistoryBinding>(parent, R.layout.item_schedule_activity_history) {

    /**
     * Created once on first bind, then reused; the views come from the history layout, so binding
     * must be an ItemScheduleActivityHistoryBinding or the first access throws.
     */
    private val cardView: Lazy<ActivityCardView> = lazy {
        ActivityCardView(
            tvGoodsTitle = (binding as ItemScheduleActivityHistoryBinding).tvGoodsTitle,
            tvEndDateDesc = (binding as ItemScheduleActivityHistoryBinding).tvEndDateDesc,
            iconActivity = (binding as ItemScheduleActivityHistoryBinding).iconActivity,
            autoBusinessLine = (binding as ItemScheduleActivityHistoryBinding).autoBusinessLabel,
            autoNewLine = (binding as ItemScheduleActivityHistoryBinding).autoNewLine,
            icon1 = (binding as ItemScheduleActivityHistoryBinding).icon1,
            icon2 = (binding as ItemScheduleActivityHistoryBinding).icon2,
            icon3 = (binding as ItemScheduleActivityHistoryBinding).icon3,
            tagInvalidate = (binding as ItemScheduleActivityHistoryBinding).tagInvalidate,
            btForward = (binding as ItemScheduleActivityHistoryBinding).btForward,
        )
    }

    override fun bindData(pos: Int, msg: MessageType) {
        // Only ScheduleActivity messages may be bound here; any other MessageType fails the cast
        // with ClassCastException.
        val activity = msg as HttpApiModel.ScheduleActivity
        bindActivityCard(cardView.value, pos, activity)
    }
}
