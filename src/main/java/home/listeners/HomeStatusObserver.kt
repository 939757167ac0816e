/*
 * Reacts to a Boolean result for HomeFragment, but only while the fragment is alive: it dismisses
 * any loading dialog, then clears the status view on true or switches it on false.
 */
package home.listeners

import androidx.lifecycle.Observer
import com.bridalix.x.home.main.view.HomeFragment

class HomeStatusObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        if (fragment.isAlive()) {
            fragment.loadingDialog?.dismiss()
            if (b == true) {
                fragment.binding.statusView.clearStatus()
            } else {
                // show the empty view
                fragment.binding.statusView.switchToView(3, fragment.emptyView.value)
            }
        }
    }
}
