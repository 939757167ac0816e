/*
 * Runnable that stops the activity's swipe refresh indicator by setting isRefreshing to false; it
 * loads no data.
 */
package soul.demo

import com.bridalix.x.soul.engine.demo.LoadMoreListActivity

class StopRefreshRunnable(private val loadMoreListActivity: LoadMoreListActivity): Runnable {
    override fun run() {
        loadMoreListActivity.binding.swipeRefresh.isRefreshing = false
    }
}
