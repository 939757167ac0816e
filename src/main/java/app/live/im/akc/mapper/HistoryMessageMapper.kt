/*
 * Maps a history response to chat message entities in the reverse of the order the server returned
 * them. Each message's payload JSON is parsed into LiveIMAKCPayloadEntity, and the fields are
 * filled as for delivered messages: routing from the message, type and body from the payload,
 * local name and avatar for the current user's own messages, then ext info through the service.
 * Items with an empty or unparsable payload are skipped.
 */
package app.live.im.akc.mapper

import android.text.TextUtils
import com.welrerio.im.live.api.response.Message
import com.welrerio.im.live.api.response.MessageResp
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.live.core.im.LiveChatMessageTransmit
import com.bridalix.live.core.im.impl.akc.LiveIMMessageServiceAKCImpl
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMAKCPayloadEntity
import io.reactivex.functions.Function

class HistoryMessageMapper(@JvmField val service: LiveIMMessageServiceAKCImpl) : Function<Any, ArrayList<LiveChatMessageEntity>> {
    override fun apply(`o`: Any): ArrayList<LiveChatMessageEntity> {
        val resp = o as MessageResp
        val msgList = ArrayList<LiveChatMessageEntity>()
        if (!AkCollectionUtils.isCollectionEmpty(resp.msgs)) {
            // 历史消息按倒序返回
            var msgs: Collection<Message> = resp.msgs
            // Two or more items are copied and reversed, leaving resp.msgs untouched; a single
            // item only needs copying.
            if (msgs.size > 1) {
                val tmp: MutableList<Message> = msgs.toMutableList()
                tmp.reverse()
                msgs = tmp
            } else {
                msgs = msgs.toList()
            }
            for (message in msgs) {
                val msg = LiveChatMessageEntity()
                // An empty payload skips parsing entirely, and a null result from JSON.fromJson
                // also skips the message.
                val payloadEntity = if (TextUtils.isEmpty(message.payload)) null else JSON.fromJson(message.payload, LiveIMAKCPayloadEntity::class.java)
                if (payloadEntity != null) {
                    msg.uniqueId = payloadEntity.messageId
                    msg.id = payloadEntity.messageId
                    msg.sequence = message.sequence
                    msg.chatType = if (message.msgType == 0) 1 else 2
                    msg.chatTo = message.to
                    msg.sender = message.from
                    msg.timestamp = message.timestamp
                    // These use the same mappings as delivered messages: payload type 0 becomes 1,
                    // and msgType 0 becomes chatType 1.
                    msg.type = if (payloadEntity.type == 0) 1 else payloadEntity.type
                    msg.body = LiveChatMessageTransmit.parseBody(msg.type, payloadEntity._getBodyString())
                    if (TextUtils.equals(msg.sender, MXLiveSettingsRouter.getInstance().getUserId())) {
                        msg.senderName = MXLiveSettingsRouter.getInstance().getNickName()
                        msg.senderAvatar = MXLiveSettingsRouter.getInstance().getAvatar()
                    }
                    if (payloadEntity.ext != null) {
                        service.applyExtInfo(msg, payloadEntity._getExtString())
                    }
                    // Unlike delivered messages, there is no fallback to the sender id here; an
                    // empty name becomes "".
                    if (TextUtils.isEmpty(msg.senderName)) {
                        msg.senderName = ""
                    }
                    // The message is added even when parseBody returned a null body;
                    // DeliverMessageMapper drops such messages.
                    msgList.add(msg)
                }
            }
        }
        return msgList
    }
}
