/*
 * Connects the IM library's room messaging to the SDK's chat listeners and to the send and history
 * calls. The first addMessageListener call installs a single IMMessageListener on IMLiveService.
 * Incoming actions and message batches are mapped to LiveChatMessageEntity lists on an io thread,
 * then passed on the main thread to notifyChatMessages, which gives each non-empty list to every
 * registered listener. Sending builds a Payload whose LiveChatMessageExt carries the sender's
 * role, name and avatar, and on ack it returns a locally built entity. History pages come from
 * RoomMessageService through HistoryMessageMapper, and applyExtInfo fills sender fields from a
 * message's ext JSON.
 */
package com.bridalix.live.core.im.impl.akc

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.IMMessageListener
import com.welrerio.im.live.IMValueCallback
import com.welrerio.im.live.message.receiver.Action
import com.welrerio.im.live.message.receiver.CrSubmitAck
import com.welrerio.im.live.message.receiver.IMMessage
import com.welrerio.im.live.message.send.Body
import com.welrerio.im.live.message.send.Payload
import com.welrerio.im.live.service.impl.RoomMessageService
import app.live.im.akc.mapper.ActionMessageMapper
import app.live.im.akc.mapper.DeliverMessageMapper
import app.live.im.akc.mapper.HistoryMessageMapper
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.core.im.LiveChatMessageListener
import com.bridalix.live.core.im.LiveIMModel
import com.bridalix.live.core.im.service.ILiveIMMessageService
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageExt
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTextBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageVestEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableJust
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.UUID

class LiveIMMessageServiceAKCImpl : ILiveIMMessageService {

    /**
     * Listeners are keyed by the caller's key. Adding under an existing key replaces the previous
     * listener, and every entry receives each delivered batch.
     */
    private val chatMessageListeners = ArrayMap<String, LiveChatMessageListener>()

    override fun addMessageListener(
            uid: String,
            key: String,
            listener: LiveChatMessageListener
    ) {
        // The IM-side listener is created and registered with IMLiveService only on the first
        // call, while imMessageListener is still null. Later calls only add to the map, and
        // removing listeners never unregisters it.
        chatMessageListeners[key] = listener
        if (null == imMessageListener) {
            imMessageListener = object : IMMessageListener {
                override fun onAction(
                        toId: String,
                        action: Action?
                ): String? {
                    if (null != action) {
                        // Only actions whose businessID is 30000000 are mapped and delivered; a
                        // null action or any other businessID is dropped.
                        if (action.businessID == 30000000L) {
                            // The action is wrapped in a one-item Observable so that
                            // ActionMessageMapper runs on an io thread and listeners are called on
                            // the main thread.
                            val upstream: Observable<Action> = ObservableJust(action)
                            upstream.subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .map(ActionMessageMapper(this@LiveIMMessageServiceAKCImpl, toId))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : ValueObserver<ArrayList<LiveChatMessageEntity>>() {
                                        override fun onValue(msgList: ArrayList<LiveChatMessageEntity>) {
                                            notifyChatMessages(msgList)
                                        }
                                    })
                        }
                    }

                    // Returns null for every action, whether or not it was delivered.
                    return null
                }

                override fun onNewMessages(messageList: List<IMMessage>?): Boolean {
                    // Null or empty batches are skipped without starting a stream.
                    if (!messageList.isNullOrEmpty()) {
                        val upstream: Observable<Any> = ObservableJust(messageList)
                        upstream
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .map(DeliverMessageMapper(this@LiveIMMessageServiceAKCImpl))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : ValueObserver<ArrayList<LiveChatMessageEntity>>() {
                                    override fun onValue(msgList: ArrayList<LiveChatMessageEntity>) {
                                        notifyChatMessages(msgList)
                                    }
                                })
                    }
                    // Returns true for every batch, including null or empty ones.
                    return true
                }
            }
            IMLiveService.getInstance().setMessageListener(imMessageListener)
        }
    }

    override fun removeMessageListener(key: String, listener: LiveChatMessageListener) {
        // Only the listener registered under key is removed, so a later one for the same key stays.
        if (chatMessageListeners[key] === listener) {
            chatMessageListeners.remove(key)
        }
    }

    private fun notifyChatMessages(
            msg: List<LiveChatMessageEntity>?
    ) {
        // A null or empty list reaches no listener.
        if (!msg.isNullOrEmpty()) {
            for (listener in chatMessageListeners) {
                listener.value.onChatMessages(msg)
            }
        }
    }

    override fun sendTextMessage(
            uid: String,
            textContent: String,
            roomId: String,
            selfUserInfo: LiveIMRoomUserInfoEntity,
            callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveChatMessageEntity>>?
    ) {
        val payload = Payload()
        payload.type = 0
        val body = Body()
        body.setContent(textContent)
        payload.setBody(body)
        val ext = LiveChatMessageExt()
        ext.liveRoomRole = selfUserInfo.role
        ext.nickName = selfUserInfo.name
        ext.avator = selfUserInfo.avatar
        // The name falls back from the room user info to the settings nickname and then to the
        // fixed text 游客. For example, an empty room name and an empty settings nickname give 游客.
        // The avatar has only one fallback and may stay empty.
        if (TextUtils.isEmpty(ext.nickName)) {
            ext.nickName = MXLiveSettingsRouter.getInstance().getNickName()
        }
        if (TextUtils.isEmpty(ext.avator)) {
            ext.avator = MXLiveSettingsRouter.getInstance().getAvatar()
        }
        if (TextUtils.isEmpty(ext.nickName)) {
            ext.nickName = "游客"
        }
        payload.setExt(ext)
        // The send is asynchronous; the caller gets its result once the server acks it or the
        // send fails.
        IMLiveService.getInstance().getConversation(roomId).sendMessage(payload, object : IMValueCallback<CrSubmitAck> {
            override fun onSuccess(value: CrSubmitAck) {
                // The entity passed to the callback is built locally from the sent text and the
                // ack's sequence and timestamp. It is not read back from the server.
                val entity = buildTextEntity(roomId, textContent, selfUserInfo, value)
                // Logging happens only once LiveIMModel.imReady is set; the callback runs either
                // way.
                if (LiveIMModel.imReady) {
                    LoggerUtil.d("LiveIM", "sendTextMessageInRoom success --- " + JSON.toJson(entity))
                }
                callback?.onResult(LiveIMOptionResultExtraEntity(entity))
            }

            override fun onError(code: Int, message: String?) {
                if (LiveIMModel.imReady) {
                    LoggerUtil.e("LiveIM", "sendTextMessageInRoom error --- code = $code msg = $message")
                }
                callback?.onResult(LiveIMOptionResultExtraEntity(false, code, message, null))
            }
        })
    }

    override fun loadHistoryMessages(
            roomId: String,
            startFromEndPage: Boolean,
            pageSize: Int
    ): Observable<ArrayList<LiveChatMessageEntity>> {
        // When startFromEndPage is true, paging starts from -1 with rolling type 1. When it is
        // false, paging starts from 0 with rolling type 2. pageSize is passed through unchanged.
        val RollingType = if (startFromEndPage) 1 else 2
        return RoomMessageService()
                .getMessageByRoom(roomId, if (startFromEndPage) -1L else 0L, pageSize, RollingType)
                .map(HistoryMessageMapper(this))
    }

    private fun buildTextEntity(
            roomID: String,
            textContent: String,
            selfUserInfo: LiveIMRoomUserInfoEntity,
            ack: CrSubmitAck?
    ): LiveChatMessageEntity {
        val entity = LiveChatMessageEntity()
        // A fresh random id per build.
        entity.id = UUID.randomUUID().toString()
        entity.uniqueId = entity.id
        // With a null ack, the sequence is 0 and the timestamp falls back to the current time.
        entity.sequence = if (ack == null) 0 else ack.sequence
        entity.chatType = 2
        entity.chatTo = roomID
        entity.sender = selfUserInfo.userCode
        entity.timestamp = ack?.timestamp ?: System.currentTimeMillis()
        entity.type = 1
        val body = LiveChatMessageTextBody()
        body.content = textContent
        entity.body = body
        // The settings name and avatar are used only when both are non-empty. If either is empty,
        // both come from selfUserInfo, so a settings nickname with an empty settings avatar is
        // ignored. This precedence is the reverse of the ext built in sendTextMessage, where the
        // room info comes first.
        if (MXLiveSettingsRouter.getInstance().getNickName().isNotEmpty() && MXLiveSettingsRouter.getInstance().getAvatar().isNotEmpty()) {
            entity.senderName = MXLiveSettingsRouter.getInstance().getNickName()
            entity.senderAvatar = MXLiveSettingsRouter.getInstance().getAvatar()
        } else {
            entity.senderName = selfUserInfo.name
            entity.senderAvatar = selfUserInfo.avatar
        }
        entity.liveUserRole = selfUserInfo.role
        // Turns a null name into an empty string, so senderName is never null on return.
        if (TextUtils.isEmpty(entity.senderName)) {
            entity.senderName = ""
        }
        return entity
    }

    /**
     * Fills the sender fields of msg from its ext JSON and returns the same object. When parsing
     * yields null, only the empty-name step at the end applies.
     */
    fun applyExtInfo(
            msg: LiveChatMessageEntity,
            extJson: String
    ): LiveChatMessageEntity {
        val ext = JSON.fromJson(extJson, LiveChatMessageExt::class.java)
        if (ext != null) {
            msg.liveUserRole = ext.liveRoomRole
            msg.senderRealLiveUserRole = msg.liveUserRole
            // Messages sent by the current user keep the name and avatar already on msg. Messages
            // from others take nickName and avator from the ext.
            if (!TextUtils.equals(msg.sender, MXLiveSettingsRouter.getInstance().getUserCode())) {
                msg.senderName = ext.nickName
                msg.senderAvatar = ext.avator
            }
            // A vest replaces the visible role with 40 and the name with the vest's name.
            // senderRealLiveUserRole keeps the ext role, and the avatar stays as set above. For
            // example, ext role 10 with a vest named A ends with liveUserRole 40,
            // senderRealLiveUserRole 10 and senderName A. If isVest is true but vest is null,
            // nothing changes.
            if (ext.isVest) {
                val vest: LiveChatMessageVestEntity? = ext.vest
                if (vest != null) {
                    msg.liveUserRole = 40
                    msg.senderName = vest.name
                    msg.sederIsVest = true
                }
            }
        }
        if (TextUtils.isEmpty(msg.senderName)) {
            msg.senderName = ""
        }
        return msg
    }

    /**
     * Set once by addMessageListener and kept for the life of the service.
     */
    private var imMessageListener: IMMessageListener? = null

    companion object
}
