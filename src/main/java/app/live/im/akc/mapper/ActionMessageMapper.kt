/*
 * Turns one received IM Action into a single-element list holding a system chat message addressed
 * to toId. The action payload is parsed as JSON: its "type" becomes the message type and its
 * "body" string is parsed by LiveChatMessageTransmit into the message body. As an RxJava Function,
 * it produces one list for each emitted action.
 */
package app.live.im.akc.mapper

import com.welrerio.im.live.message.receiver.Action
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.core.im.LiveChatMessageTransmit
import com.bridalix.live.core.im.LiveIMModel
import com.bridalix.live.core.im.impl.akc.LiveIMMessageServiceAKCImpl
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import io.reactivex.functions.Function
import org.json.JSONObject
import java.util.ArrayList
import java.util.UUID

class ActionMessageMapper(@JvmField val service: LiveIMMessageServiceAKCImpl, @JvmField val toId: String) : Function<Any, ArrayList<LiveChatMessageEntity>> {
    override fun apply(`o`: Any): ArrayList<LiveChatMessageEntity> {
        val action = `o` as Action
        val msgList = ArrayList<LiveChatMessageEntity>()
        if (LiveIMModel.imReady) LoggerUtil.log("LiveIM", "receive action ---> " + JSON.toJson(action))
        val msg = LiveChatMessageEntity()
        // A single UUID fills both uniqueId and id, e.g. "action_" plus the UUID text, so each
        // action message gets a distinct id.
        val uuid = UUID.randomUUID()
        msg.uniqueId = "action_$uuid"
        msg.id = "action_$uuid"
        msg.chatType = 2
        msg.timestamp = System.currentTimeMillis()
        msg.sender = "@sys"
        msg.chatTo = toId
        // JSONObject throws if the payload is not a JSON object, and this error leaves apply; a
        // missing "type" gives 0 and a missing "body" gives an empty string.
        val actionPayload = JSONObject(action.payload)
        msg.type = actionPayload.optInt("type")
        msg.body = LiveChatMessageTransmit.parseBody(msg.type, actionPayload.optString("body"))
        msgList.add(msg)
        return msgList
    }
}
