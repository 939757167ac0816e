/*
 * Handles taps on a lottery chat row: it reads the adapter item at the holder's layout position
 * and reports a lottery scene to the view model callback. The reward id and the grabbed flag
 * depend on the item's type.
 */
package app.live.barrage.listener

import android.view.View
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.live.barrage.viewholder.ChatMessageVHLotto
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody

/**
 * 抽奖消息点击事件
 */
class LotteryClickListener(@JvmField val holder: ChatMessageVHLotto) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(holder) {
            if (FastClickJudge.isFastClick()) return@with
            val entity = adapter.getItem2(layoutPosition)
            // If no item is found at that position, nothing is reported.
            if (entity != null) {
                val type = entity.type
                // Type 21 is the only not-grabbed case, and only then is the body cast to
                // LiveChatMsgLotteryBaseBody to read rewardId; any other type sends an empty id
                // with grabbed true.
                val grabbed = type != 21
                adapter.viewModel.callback?.onLotteryScene(
                    2,
                    adapter.liveDetail,
                    if (grabbed) {
                        ""
                    } else {
                        (entity.body as LiveChatMsgLotteryBaseBody).rewardId
                    },
                    grabbed
                )
            }
        }
    }
}
