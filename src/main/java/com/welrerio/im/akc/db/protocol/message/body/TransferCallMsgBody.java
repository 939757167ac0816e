package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 客服转接消息体 (content type 407): the group the chat moved to (id and name) and the session it
 * came from.
 * state is the session state (1 open, 2 closed) and history the session's last messages, both
 * filled in by the chat view once looked up.
 */
@Keep
public class TransferCallMsgBody implements IBody, Serializable {

    public String toGroup;
    public String toGroupName;
    public String sid;
    public int state;
    @JSONField(serialize = false, deserialize = false)
    public transient List<MChatMessage> history;

    public TransferCallMsgBody() {
    }

    @Override
    public String getDescription() {
        return "[会话转接]";
    }
}
