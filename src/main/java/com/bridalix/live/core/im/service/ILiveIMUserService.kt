/*
 * Looks up a user's profile within one room and returns it asynchronously through a nullable
 * callback.
 */
package com.bridalix.live.core.im.service

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity

interface ILiveIMUserService {

    fun getRoomUserInfo(
        uid: String, roomId: String,
        callback: ValueCallback<LiveIMRoomUserInfoEntity>?
    )

}
