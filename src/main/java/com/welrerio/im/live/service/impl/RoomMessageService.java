/*
 * Wraps the room message endpoints of APIService as RxJava Observables. Each method checks roomId,
 * calls the API, subscribes on the io scheduler, unwraps the response with a mapping and delivers
 * on the Android main thread.
 */
package com.welrerio.im.live.service.impl;

import android.text.TextUtils;

import com.welrerio.im.http.protocol.mapping.BooleanMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.api.response.MessageResp;
import com.welrerio.im.live.service.IRoomMessageService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RoomMessageService implements IRoomMessageService {

    @Override
    public Observable<MessageResp> getMessageByRoom(String roomId, long seq, int pageNo, int pageSize) {
        // Bad input goes to the Observable's error path instead of being thrown, so callers see it
        // in onError; an empty string counts as missing, but whitespace does not.
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        return APIService.getInstance()
                .get()
                .getRoomMessages(roomId, seq, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> messageRevert(String roomId, long seq) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("roomId", roomId);
        // seq is boxed to a Long in the Object map.
        params.put("seq", seq);
        return APIService.getInstance()
                .get()
                .messageRevert(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
