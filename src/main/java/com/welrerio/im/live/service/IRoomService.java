/*
 * Reactive calls that read a room's details, switch mute for the whole room on or off, and page
 * through the room's muted users.
 */
package com.welrerio.im.live.service;

import com.welrerio.im.live.api.response.RoomDetailResp;
import com.welrerio.im.live.api.response.RoomMuteListResp;

import io.reactivex.Observable;

public interface IRoomService {
    Observable<RoomDetailResp> getRoomDetail(String roomId);

    Observable<Boolean> roomMute(String roomId, boolean mute);

    Observable<RoomMuteListResp> roomMuteList(String roomId, int pageNo, int pageSize);
}
