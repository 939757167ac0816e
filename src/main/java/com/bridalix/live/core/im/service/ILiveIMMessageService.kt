/*
 * Contract for chat-room messaging: paging history as an Observable, sending text with a nullable
 * result callback, and keyed message listeners. A listener is added with a uid and a key, and
 * removed by key plus listener.
 */
package com.bridalix.live.core.im.service

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.live.core.im.LiveChatMessageListener
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity

import io.reactivex.Observable

import java.util.ArrayList

interface ILiveIMMessageService {
    /**
     * fromEndPage and pageSize select the page, and each emission carries a whole list of messages
     * rather than single messages.
     */
    fun loadHistoryMessages(
        roomId: String,
        fromEndPage: Boolean,
        pageSize: Int
    ): Observable<ArrayList<LiveChatMessageEntity>>

    fun sendTextMessage(
        uid: String,
        textContent: String,
        roomId: String,
        selfUserInfo: LiveIMRoomUserInfoEntity,
        callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveChatMessageEntity>>?
    )

    fun addMessageListener(uid: String, key: String, listener: LiveChatMessageListener)

    /**
     * Stops delivering messages to listener if it is still the one registered under key.
     */
    fun removeMessageListener(key: String, listener: LiveChatMessageListener)
}
