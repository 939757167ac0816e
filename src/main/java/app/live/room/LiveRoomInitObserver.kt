/*
 * Handles room initialization data for a live video view. It notifies the view's message handler,
 * shows barrage remind info, and then sets the view model's mute flags from the detail entity and
 * the room data. Last, it asks the IM room service for the current mute info. The
 * LiveMuteInfoCallback replaces those flags when its result carries extra data, and it also sets
 * playable and message.
 */
package app.live.room

import androidx.lifecycle.Observer

import com.bridalix.live.core.im.LiveIMModel
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.x.live.ui.MXLiveVideoView
import com.bridalix.x.live.ui.entity.ProductBean
import com.bridalix.x.live.ui.entity.RespRoomData
import com.bridalix.x.live.ui.entity.RespRoomInitData

/**
 * 直播间初始化数据回调
 */
class LiveRoomInitObserver(private val videoView: MXLiveVideoView) : Observer<Any?> {

    /**
     * t is cast to RespRoomInitData?, and any other non-null type throws here.
     */
    override fun onChanged(t: Any?) {
        // 信息初始化
        val respRoomInitData = t as RespRoomInitData?

        val protocols: List<String> = MXLiveVideoView.supportedProtocols

        // A null payload or null room data skips only the handler and barrage steps; the mute
        // query below still runs whenever detailEntity is set.
        if (respRoomInitData != null) {
            val liveRoomInitData: RespRoomData? = respRoomInitData.liveRoomInitData
            if (liveRoomInitData != null) {
                // 服务器有返回商品列表时通知消息处理器
                if (!liveRoomInitData.list.isNullOrEmpty()) {
                    val messageHandler = videoView.messageHandler
                    if (messageHandler != null) {
                        // Only the first product is read; onRoomEnter fires only when the
                        // list has items and a handler exists.
                        val bean = liveRoomInitData.list[0] as ProductBean
                        messageHandler.onRoomEnter()
                    }
                }
                // onRoomInitData is called for any non-null room data, even when the product list
                // is empty.
                val messageHandler = videoView.messageHandler
                messageHandler?.onRoomInitData(liveRoomInitData)

                val barrageViewModel = videoView.barrageViewModel
                barrageViewModel?.showRemindInfo(liveRoomInitData.remind)
            }
        }

        // Without a detailEntity, the flags are not set and no mute query is sent.
        val detailEntity = videoView.detailEntity

        videoView.viewModel.apply {

            detailEntity?.let {

                val liveRoomInitData = respRoomInitData?.liveRoomInitData
                // loaded is true if everyone is muted and the user is neither creator, manager
                // nor anchor; replaying mirrors isForbidSendMsg, with null
                // counting as false.
                liveRoomInitData?.let { roomData ->
                    loaded = ((detailEntity.shutUpAllMember == 1
                            && !detailEntity._isCreatorOrManager(MXLiveSettingsRouter.getInstance().getUserId()))
                            && !detailEntity._isAnchor(MXLiveSettingsRouter.getInstance().getUserId()))
                    // When the room data is null, loaded and replaying keep their previous values
                    // until the callback arrives.
                    replaying = (roomData.isForbidSendMsg == true)

                }

                // 查询禁言状态
                LiveIMModel.getImService()
                    .getRoomService().fetchMuteInfo(
                        MXLiveSettingsRouter.getInstance().getUserId(),
                        detailEntity.liveNo,
                        detailEntity.groupId ?: ""
                        , LiveMuteInfoCallback(this, detailEntity)
                    )
            }
        }
    }
}
