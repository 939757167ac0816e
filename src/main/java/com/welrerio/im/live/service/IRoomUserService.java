/*
 * Reactive calls about users in one room: details for a list of user ids, one akid's state, the
 * room's user roles, muting or unmuting a single akid, and changing that akid's role with a state
 * value passed through as given.
 */
package com.welrerio.im.live.service;

import com.welrerio.im.live.api.response.UserDetailResp;
import com.welrerio.im.live.api.response.UserInRoomStatesResp;
import com.welrerio.im.live.api.response.UserRoleResp;

import io.reactivex.Observable;

import java.util.List;

public interface IRoomUserService {
    Observable<List<UserDetailResp>> getUserDetailByRoom(String roomId, List<String> userIds);

    Observable<UserInRoomStatesResp> getUserInRoomStates(String roomId, String akid);

    Observable<List<UserRoleResp>> getUserRoleByRoom(String roomId);

    Observable<Boolean> userMuteInRoom(String roomId, String akid, boolean mute);

    Observable<Boolean> userRoleChangeInRoom(String roomId, String akid, int role, int state);
}
