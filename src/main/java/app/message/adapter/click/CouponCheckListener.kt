/*
 * Links a coupon row's check state to its description text: checked lets the text wrap over
 * several lines, and unchecked collapses it to one line. Each change is logged, and the holder
 * must be a CouponViewHolder.
 */
package app.message.adapter.click

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.view.util.LogUtil

class CouponCheckListener(
    val holder: RecyclerView.ViewHolder
) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (holder as MessageAdapter.CouponViewHolder).binding.descText.setSingleLine(!isChecked)
        LogUtil.logDebug(holder.itemView.context, "---isChecked---$isChecked")
    }
}
