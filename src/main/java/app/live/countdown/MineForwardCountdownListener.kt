/*
 * When the countdown ends, stops the countdown view inside the held view holder's product binding
 * and hides its schedule layout.
 */
package app.live.countdown

import android.view.View

import com.velvovio.ui.cdv.CountdownView
import com.bridalix.x.home.databinding.XhItemStatisticsMineBinding
import com.bridalix.x.home.main.viewholder.draw.LeftMineForwardVH

/**
 * 倒计时结束回调
 */
class MineForwardCountdownListener(
    private val viewHolder: LeftMineForwardVH
    ) : CountdownView.OnCountdownEndListener {

    /**
     * The cv argument is not used; the view is reached through the holder's binding, and that cast
     * throws if the binding is not an XhItemStatisticsMineBinding.
     */
    override fun onCountdownEnd(
        cv: CountdownView?
    ) {

        LeftMineForwardVH.defaultType
        (viewHolder.binding as XhItemStatisticsMineBinding).productBinding.countdownView.stop() //结束时停止计时
        (viewHolder.binding as XhItemStatisticsMineBinding).productBinding.clSchedule.visibility = View.GONE
    }
}
