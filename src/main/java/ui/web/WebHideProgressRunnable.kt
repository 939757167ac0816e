/*
 * Runnable that hides the fragment's no-network layout by setting it to GONE; WebReloadClick posts
 * it after a reload.
 */
package ui.web

import android.view.View
import com.bridalix.arch.hybrid.MXWebFragment

class WebHideProgressRunnable(private val fragment: MXWebFragment) : Runnable {
    override fun run() {
        fragment.binding.noNetworkLayout.visibility = View.GONE
    }
}
