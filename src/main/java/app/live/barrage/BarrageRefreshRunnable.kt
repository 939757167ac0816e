/*
 * Clears the refreshing flag, then brings the adapter in line with viewModel.messages and scrolls
 * to the newest item; any exception is logged instead of thrown.
 */
package app.live.barrage

import app.helper.logCheckedError
import com.bridalix.live.barrage.MXBarrageViewModel

class BarrageRefreshRunnable(private val viewModel: MXBarrageViewModel) :
    Runnable {
    override fun run() {
        viewModel.isRefreshing = false
        try {
            // If the adapter holds at least as many items as messages and its last item has the
            // same sequence as the last message, nothing has changed, so it returns without
            // scrolling; an empty messages list throws here and is logged by the catch.
            if (viewModel.messages.size <= viewModel.chatAdapter.itemCount) {
                val latestSequence = viewModel.messages[viewModel.messages.size - 1].sequence
                val currentMessage = viewModel.chatAdapter.getItem2(viewModel.chatAdapter.itemCount - 1)
                if ((currentMessage != null) && latestSequence == currentMessage.sequence)
                    return
            }
            viewModel.recyclerView.scrollToPosition(viewModel.chatAdapter.itemCount - 1)
            // Replaces the adapter data only when messages has grown past the adapter's current
            // items, then scrolls again because itemCount has changed.
            if (viewModel.messages.size > viewModel.chatAdapter.currentItems.size) {
                viewModel.chatAdapter.setData(viewModel.messages)
                viewModel.recyclerView.scrollToPosition(viewModel.chatAdapter.itemCount - 1)
            }
        } catch (throwable: Exception) {
            logCheckedError(
                "弹幕消息处理 failed--", "message", throwable, "throwable",
                "IMBarrageViewModel", "弹幕消息处理 failed--", throwable
            )
        }
    }
}
