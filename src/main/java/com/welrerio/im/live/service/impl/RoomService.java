/*
 * Exposes room detail, room mute and mute-list calls as Observables that share one shape. Each
 * validates roomId, puts its arguments in a parameter map and calls APIService. The response is
 * unwrapped on the io scheduler and observed on the Android main thread.
 */
package com.welrerio.im.live.service.impl;

import android.text.TextUtils;

import com.welrerio.im.http.protocol.mapping.BooleanMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.api.response.RoomDetailResp;
import com.welrerio.im.live.api.response.RoomMuteListResp;
import com.welrerio.im.live.service.IRoomService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RoomService implements IRoomService {

    @Override
    public Observable<RoomDetailResp> getRoomDetail(String roomId) {
        // Only roomId is checked, because it is the one argument here that can be null or empty.
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("roomId", roomId);
        return APIService.getInstance()
                .get()
                .getRoomDetail(params)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> roomMute(String roomId, boolean mute) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("roomId", roomId);
        // mute is boxed to Boolean, because the map holds Object values.
        params.put("mute", mute);
        return APIService.getInstance()
                .get()
                .muteRoom(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RoomMuteListResp> roomMuteList(String roomId, int pageNo, int pageSize) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("roomId", roomId);
        // pageNo and pageSize are not range-checked, so zero or negative values reach the API
        // unchanged.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return APIService.getInstance()
                .get()
                .getRoomMuteList(params)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
