/*
 * Contract for chat-room membership: join, read mute state, and quit, each reporting through a
 * nullable ValueCallback. Join and mute lookup take uid and liveNo, while quit takes only the
 * roomId.
 */
package com.bridalix.live.core.im.service

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomMuteInfo

interface ILiveIMRoomService {
    fun joinChatRoom(uid: String, liveNo: String, roomId: String, callback: ValueCallback<LiveIMOptionResultEntity>?)

    fun fetchMuteInfo(
        uid: String,
        liveNo: String,
        roomId: String,
        callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>>?
    )

    fun quitChatRoom(roomId: String, callback: ValueCallback<LiveIMOptionResultEntity>?)
}
