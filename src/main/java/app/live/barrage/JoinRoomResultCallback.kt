/*
 * Handles the result of joining the chat room. On success it marks the model as joined, resets the
 * retry counter, registers the model as a message listener and loads the room user info. On
 * failure, and only when liveDetail exists, it calls joinChatRoom again until visibleCount retries
 * are used up. The caller's callback receives the success flag last.
 */
package app.live.barrage

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.barrage.MXBarrageViewModel
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultEntity

class JoinRoomResultCallback(private val viewModel: MXBarrageViewModel,
                             private val callback: ValueCallback<Boolean>?
) : ValueCallback<LiveIMOptionResultEntity> {
    override fun onResult(data: LiveIMOptionResultEntity?) {
        val entity = data as LiveIMOptionResultEntity
        // Cleared before either branch runs, so the joining state is reset before any retry
        // starts.
        viewModel.isJoining = false
        if (entity.success) {
            viewModel.isJoined = true
            LoggerUtil.info("IMBarrageViewModel", "joinChatRoom 加入直播间成功")
            // Resetting pendingCount on success gives any later failure a full retry budget.
            viewModel.pendingCount = 0
            viewModel.getIMService().getMessageService()
                .addMessageListener(MXLiveSettingsRouter.getInstance().getUserCode(), viewModel.liveNo, viewModel)
            viewModel.loadRoomUserInfo(null)
        } else {
            viewModel.isJoined = false
            LoggerUtil.warn("IMBarrageViewModel", "joinChatRoom 加入直播间失败")
            val liveDetail = viewModel.liveDetail
            if (liveDetail != null) {
                LoggerUtil.info("IMBarrageViewModel", "准备重新加入直播间")
                val maxVisibleCount = viewModel.visibleCount
                // pendingCount counts retries. With a visibleCount of 3, failures retry at counts
                // 1, 2 and 3, and the fourth failure logs an error, resets the count to 0 and
                // stops.
                if (viewModel.pendingCount >= maxVisibleCount) {
                    LoggerUtil.error("IMBarrageViewModel", "重试次数超过" + maxVisibleCount + "次，不再重连...")
                    viewModel.pendingCount = 0
                } else {
                    viewModel.pendingCount += 1
                    LoggerUtil.warn("IMBarrageViewModel", "开始重新加入直播间 重试次数 --- " + viewModel.pendingCount)
                    viewModel.joinChatRoom(null)
                }
            }
        }
        // Runs after both branches, so on a retried failure the caller still gets false; the retry
        // itself is started with a null callback.
        callback?.onResult(entity.success)
    }
}
