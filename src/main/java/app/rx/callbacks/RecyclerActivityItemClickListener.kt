/*
 * Handles an item click by ignoring the clicked view and position and calling the activity's
 * requestPage with true.
 */
package app.rx.callbacks

import android.view.View
import com.github.galnobex.basic.base.RxRecyclerBindingBaseActivity

class RecyclerActivityItemClickListener(
    private val activity: RxRecyclerBindingBaseActivity) :
    com.github.galnobex.basic.base.exception.EDefaultViewModel.OnItemClickListener {
    override fun onItemClick(view: View, i: Int) {
        activity.requestPage(true)
    }
}
