/*
 * On click, asks the fragment's HomeChildViewModel to load the top-10 product list for the
 * fragment's liveNo.
 */
package home.listeners

import android.view.View
import com.bridalix.x.home.main.view.HomeFragment
import com.bridalix.x.home.main.viewmodel.HomeChildViewModel

class HomeActionClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.viewModel as HomeChildViewModel).getLiveRoomTop10ProductList(fragment.liveNo)
    }
}
