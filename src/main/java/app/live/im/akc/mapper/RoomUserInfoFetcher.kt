/*
 * Blocks to load one user's details within a room, retrying when the result is empty or the call
 * fails. It returns a LiveIMRoomUserInfoEntity built from the first detail, or null when every try
 * fails.
 */
package app.live.im.akc.mapper

import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.api.response.UserDetailResp
import com.bridalix.live.core.im.impl.akc.LiveIMUserServiceAKCImpl
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMUserInfoEntity
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Collections

internal class RoomUserInfoFetcher(@JvmField val service: LiveIMUserServiceAKCImpl, @JvmField val uid: String, @JvmField val roomId: String) : Function<Any, Any?> {
    override fun apply(`o`: Any): Any? {
        var list: List<UserDetailResp>? = null
        var i = 0
        // 最多重试 3 次
        while (list.isNullOrEmpty() && i < 3) {
            i++
            try {
                list = IMLiveService.getInstance().roomUserService.getUserDetailByRoom(roomId, Collections.singletonList(uid))
                        .observeOn(Schedulers.io())
                        .blockingFirst() as List<UserDetailResp>
            } catch (ignored: Exception) {
            }
        }
        var userInfoEntity: LiveIMUserInfoEntity? = null
        // Only the first detail in the list is used, and the name comes from its filterName.
        if (!list.isNullOrEmpty()) {
            userInfoEntity = LiveIMRoomUserInfoEntity()
            userInfoEntity.userCode = uid
            userInfoEntity.avatar = list[0].avatar
            userInfoEntity.name = list[0].filterName
        }
        return userInfoEntity
    }
}
