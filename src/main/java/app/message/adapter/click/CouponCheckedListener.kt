/*
 * Logs whether the button is now checked, then makes the coupon title single-line when checked and
 * multi-line otherwise. The holder must be a MessageAdapterTest.CouponViewHolder.
 */
package app.message.adapter.click

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.x.soul.engine.view.adapter.MessageAdapterTest
import com.bridalix.x.soul.engine.view.util.LogUtil

class CouponCheckedListener(private val holder: RecyclerView.ViewHolder) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        LogUtil.logDebug(button.context, if (isChecked) "选中" else "没选中")
        (holder as MessageAdapterTest.CouponViewHolder).binding.titleView.setSingleLine(isChecked)
    }
}
