/*
 * Swipe-to-refresh listener that sends an onRefresh event to the page through the WebView, then
 * clears the spinner at once.
 */
package ui.web

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bridalix.arch.hybrid.MXWebFragment

class WebRefreshListener(private val fragment: MXWebFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding.webView.execSendEvent("onRefresh")
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
