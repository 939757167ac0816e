/*
 * Handles an item click by ignoring the clicked view and position and calling the fragment's
 * requestPage with true.
 */
package app.rx.callbacks

import android.view.View
import com.github.galnobex.basic.base.RxRecyclerBindingFragment
import com.github.galnobex.basic.base.exception.EDefaultViewModel

class RecyclerFragmentClickListener( private val fragment: RxRecyclerBindingFragment) :
    EDefaultViewModel.OnItemClickListener {
    override fun onItemClick(view: View, i: Int) {
        fragment.requestPage(true)
    }

}
