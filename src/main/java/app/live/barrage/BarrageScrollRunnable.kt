/*
 * Scrolls the recycler view to the last adapter item, doing nothing when the adapter is empty.
 */
package app.live.barrage

import com.bridalix.live.barrage.MXBarrageViewModel

class BarrageScrollRunnable(private val viewModel: MXBarrageViewModel) : Runnable {
    override fun run() {
        if (viewModel.chatAdapter.itemCount > 0)
            viewModel.recyclerView.scrollToPosition(viewModel.chatAdapter.itemCount - 1)
    }
}
