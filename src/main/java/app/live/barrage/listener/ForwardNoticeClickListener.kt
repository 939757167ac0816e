/*
 * Handles taps on a forward-notice chat row by passing the message's activity id and activity
 * product id, with liveNo and the adapter's liveDetail, to the view model callback as an activity
 * request.
 */
package app.live.barrage.listener

import android.content.Context
import android.view.View
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.live.barrage.viewholder.ChatMessageVHTextBtn
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice

/**
 * FORWARD_NOTICE 类型消息点击事件
 */
class ForwardNoticeClickListener(
    @JvmField val holder: ChatMessageVHTextBtn,
    @JvmField val context: Context,
    @JvmField val msgBody: LiveChatMessageForwardNotice
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(holder) {
            // Returning from the with block also ends onClick, so a repeated quick tap sends
            // nothing; a null callback sends nothing either.
            if (FastClickJudge.isFastClick()) return@with
            adapter.viewModel.apply {
                adapter.viewModel.callback?.onActivityRequest(
                    context,
                    liveNo,
                    adapter.liveDetail,
                    msgBody.activityId,
                    msgBody.activityProductId,
                    null
                )
            }

        }
    }
}
