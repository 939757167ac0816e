/*
 * Wraps the user-in-room endpoints as Observables: user details, a user's states in a room, role
 * listing, muting and role change. Each method rejects missing ids through onError, builds its
 * request, runs it on the io scheduler and delivers on the main thread. The mapping follows the
 * result shape: ListResponseMapping for lists, SimpleResponseMapping for a single object and
 * BooleanMapping for a yes or no result.
 */
package com.welrerio.im.live.service.impl;

import android.text.TextUtils;

import com.welrerio.im.http.protocol.mapping.BooleanMapping;
import com.welrerio.im.http.protocol.mapping.ListResponseMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.api.response.UserDetailResp;
import com.welrerio.im.live.api.response.UserInRoomStatesResp;
import com.welrerio.im.live.api.response.UserRoleResp;
import com.welrerio.im.live.service.IRoomUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class RoomUserService implements IRoomUserService {


    @Override
    public Observable<List<UserDetailResp>> getUserDetailByRoom(String roomId, List<String> userIds) {
        // A null list and an empty list are both rejected, so getUserDetail is only called with at
        // least one id.
        if (TextUtils.isEmpty(roomId) || userIds == null || userIds.isEmpty()) {
            return Observable.error(new IllegalArgumentException("roomId or userIds is null"));
        }
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("roomId", roomId);
        // The ids are copied into a new String[] under the key akids, so changing userIds after
        // this call does not alter the request.
        params.put("akids", userIds.toArray(new String[0]));
        return APIService.getInstance()
                .get()
                .getUserDetail(params)
                .subscribeOn(Schedulers.io())
                .map(new ListResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInRoomStatesResp> getUserInRoomStates(String roomId, String akid) {
        // Both ids are required; an empty string fails the check, but whitespace passes.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(akid)) {
            return Observable.error(new IllegalArgumentException("room id or ak id is null"));
        }

        // This call and getRoomUserRole take their arguments directly, not through a parameter
        // map.
        return APIService.getInstance()
                .get()
                .getUserInRoomStates(roomId, akid)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<UserRoleResp>> getUserRoleByRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        // ListResponseMapping unwraps the response into a List of UserRoleResp.
        return APIService.getInstance()
                .get()
                .getRoomUserRole(roomId)
                .subscribeOn(Schedulers.io())
                .map(new ListResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> userMuteInRoom(String roomId, String akid, boolean mute) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(akid)) {
            return Observable.error(new IllegalArgumentException("roomId or akid is null"));
        }
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("roomId", roomId);
        // mute is boxed to Boolean next to the two string ids.
        params.put("mute", mute);
        params.put("akid", akid);

        return APIService.getInstance()
                .get()
                .userMuteInRoom(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> userRoleChangeInRoom(String roomId, String akid, int role, int state) {
        // role and state are not checked, so any int is sent as given.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(akid)) {
            return Observable.error(new IllegalArgumentException("roomId or akid is null"));
        }
        HashMap<String, Object> params = new HashMap<>(4);

        params.put("roomId", roomId);
        params.put("akid", akid);
        params.put("role", role);
        params.put("state", state);

        // Like userMuteInRoom, the result is reduced to a Boolean on the io thread before it
        // reaches the main thread.
        return APIService.getInstance()
                .get()
                .roomUserRoleChange(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
