/*
 * Reactive calls that page a room's history from a sequence number and take back one message by
 * its sequence.
 */
package com.welrerio.im.live.service;

import com.welrerio.im.live.api.response.MessageResp;

import io.reactivex.Observable;

public interface IRoomMessageService {
    Observable<MessageResp> getMessageByRoom(String roomId, long seq, int pageNo, int pageSize);

    Observable<Boolean> messageRevert(String roomId, long seq);
}
