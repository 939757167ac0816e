/*
 * When the preceding step reports its result, optionally loads the chat room's latest history and
 * hands it to FirstPageMessageObserver; the Boolean result itself is ignored.
 */
package app.live.barrage

import com.bridalix.live.barrage.FirstPageMessageObserver
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.live.barrage.MXBarrageViewModel
import com.bridalix.live.core.im.LiveIMModel

class BarrageFirstPageCallback(private val loadFirst: Boolean,
                               private val viewModel: MXBarrageViewModel
) : ValueCallback<Boolean> {
    override fun onResult(data: Boolean?) {
        if (loadFirst) {
            val pageSize = viewModel.pageSize
            // Requests twice the page size, for example 40 messages for a pageSize of 20, while
            // the observer receives the plain pageSize.
            LiveIMModel.getImService().getMessageService().loadHistoryMessages(viewModel.chatRoomId, true, pageSize * 2)
                .subscribe(FirstPageMessageObserver(viewModel, pageSize))
        }
    }
}
