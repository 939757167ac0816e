/*
 * Maps a batch of delivered IM messages to live chat message entities. For each item it reads the
 * CrDeliver data and its payload, then parses the payload JSON into LiveIMAKCPayloadEntity.
 * Routing fields come from the deliver, and type and body come from the payload. For the current
 * user's own messages, name and avatar come from the local settings; the service's applyExtInfo
 * runs afterwards when ext is present. Items that fail at any step are dropped without failing the
 * batch.
 */
package app.live.im.akc.mapper

import android.text.TextUtils
import com.welrerio.im.live.message.receiver.CrDeliver
import com.welrerio.im.live.message.receiver.IMMessage
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.core.im.LiveChatMessageTransmit
import com.bridalix.live.core.im.LiveIMModel
import com.bridalix.live.core.im.impl.akc.LiveIMMessageServiceAKCImpl
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMAKCPayloadEntity
import io.reactivex.functions.Function

class DeliverMessageMapper(@JvmField val service: LiveIMMessageServiceAKCImpl) : Function<Any, ArrayList<LiveChatMessageEntity>> {
    override fun apply(`o`: Any): ArrayList<LiveChatMessageEntity> {
        val iMMessages = `o` as List<IMMessage>
        val msgList = ArrayList<LiveChatMessageEntity>()
        for (iMMessage in iMMessages) {

            var deliver: CrDeliver? = null
            // Errors while reading the data or its payload are swallowed; deliver or payload then
            // stays null and the item is skipped.
            try {
                deliver = iMMessage.getData<CrDeliver>()
            } catch (ignored: Exception) {
            }
            var payload: String? = null
            try {
                payload = deliver?.payload
            } catch (ignored: Exception) {
            }
            var msg: LiveChatMessageEntity? = null
            if (deliver != null && !TextUtils.isEmpty(payload)) {
                if (LiveIMModel.imReady) {
                    LoggerUtil.log("LiveIM", "receive msg ---> $payload")
                }
                val payloadEntity = JSON.fromJson(payload, LiveIMAKCPayloadEntity::class.java)
                if (payloadEntity != null) {
                    msg = LiveChatMessageEntity()
                    // Both role fields start at 40 for every delivered message, before any ext
                    // info is applied.
                    msg.liveUserRole = 40
                    msg.senderRealLiveUserRole = 40
                    msg.uniqueId = payloadEntity.messageId
                    msg.id = payloadEntity.messageId
                    msg.sequence = deliver.sequence
                    // A msgType of 0 maps to chatType 1; any other value maps to 2.
                    msg.chatType = if (deliver.msgType == 0) 1 else 2
                    msg.chatTo = deliver.to
                    msg.sender = deliver.from
                    msg.timestamp = deliver.timestamp
                    // A payload type of 0 is read as 1 (0 becomes 1, 5 stays 5), so the body
                    // parser never receives 0.
                    msg.type = if (payloadEntity.type == 0) 1 else payloadEntity.type
                    msg.body = LiveChatMessageTransmit.parseBody(msg.type, payloadEntity._getBodyString())
                    // Local nickname and avatar fill in the current user's own messages;
                    // applyExtInfo runs later and can overwrite them.
                    if (TextUtils.equals(msg.sender, MXLiveSettingsRouter.getInstance().getUserId())) {
                        msg.senderName = MXLiveSettingsRouter.getInstance().getNickName()
                        msg.senderAvatar = MXLiveSettingsRouter.getInstance().getAvatar()
                    }
                    if (payloadEntity.ext != null) {
                        service.applyExtInfo(msg, payloadEntity._getExtString())
                    }
                    // Name fallback: use the sender id first, and if that is empty too, use an
                    // empty string, so every kept message has a non-null senderName.
                    if (TextUtils.isEmpty(msg.senderName)) {
                        msg.senderName = msg.sender
                    }
                    if (TextUtils.isEmpty(msg.senderName)) {
                        msg.senderName = ""
                    }
                }
            }
            // Messages whose body could not be parsed (null) are left out of the result.
            if (msg != null && msg.body != null) {
                msgList.add(msg)
            }
        }
        return msgList
    }
}
