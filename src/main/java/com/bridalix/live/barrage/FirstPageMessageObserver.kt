/*
 * Takes the first history page, scans it newest-first, keeps at most maxCount type 1 messages
 * stamped after the live's actualEndTime, and appends them oldest-first through addMessages as a
 * first-entry batch. Success and error both set canLoadHistory true, so addMessages may push to
 * the adapter again.
 */
package com.bridalix.live.barrage

import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity

import java.util.ArrayList

/**
 * 首屏历史消息：从后往前取直播结束后的文本消息，最多 maxCount 条，加入评论列表
 */
class FirstPageMessageObserver(val viewModel: MXBarrageViewModel, val maxCount: Int) : MXSimpleObserver<Any>() {
    override fun onNext(value: Any) {
        val histories = value as ArrayList<LiveChatMessageEntity>
        viewModel.canLoadHistory = true
        val afterEnd = mutableListOf<LiveChatMessageEntity>()
        if (histories.isNotEmpty()) {
            var i = histories.size - 1
            while (i >= 0) {
                val msg = histories[i]
                // Throws if liveDetail or its actualEndTime is null.
                if (msg.type == 1 && msg.timestamp > viewModel.liveDetail?.actualEndTime!!) {
                    afterEnd.add(msg)
                }
                if (afterEnd.size >= maxCount) {
                    break
                }
                i--
            }
        }
        if (!AkCollectionUtils.isCollectionEmpty(afterEnd)) {
            // Restores chronological order after the backward scan.
            afterEnd.reverse()
            viewModel.addMessages(afterEnd, true, true)
        }
    }

    override fun onError(e: Throwable) {
        viewModel.canLoadHistory = true
    }
}
