/*
 * Combines a room detail response (first argument) and a user-in-room states response (second
 * argument) into one LiveIMRoomMuteInfo. A shared instance is kept in the companion for reuse.
 */
package app.live.im.akc.mapper

import com.welrerio.im.live.api.response.RoomDetailResp
import com.welrerio.im.live.api.response.UserInRoomStatesResp
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomMuteInfo
import io.reactivex.functions.BiFunction

class RoomMuteInfoCombiner : BiFunction<Any, Any, LiveIMRoomMuteInfo> {
    override fun apply(`o1`: Any, `o2`: Any): LiveIMRoomMuteInfo {
        val resp = `o1` as RoomDetailResp

        val rollUserInRoomStatesResp = `o2` as UserInRoomStatesResp

        val muteInfo = LiveIMRoomMuteInfo()

        // A room mute state of true maps to 1 and false maps to 2; muteMe is copied unchanged.
        muteInfo.shutUpAllMember = if (resp.muteState) 1 else 2
        muteInfo.muteMe = rollUserInRoomStatesResp.mute

        return muteInfo
    }

    companion object {
        @JvmField
        val instance = RoomMuteInfoCombiner()
    }
}
