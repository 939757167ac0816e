/*
 * Records a recalled message: its sender, message id and sequence number, plus the akid and name
 * of whoever recalled it. The description is an empty string, so this body adds no text wherever
 * descriptions are shown.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 消息撤回
 */
@Keep
@SuppressWarnings("unused")
public class RecallMessageBody implements Serializable,IBody {
    /**
     * 消息发送方
     */
    public String fromId;

    /**
     * 消息id
     */
    public String msgId;

    /**
     * 消息序列
     */
    public long seq;

    /**
     * 撤回操作方账号
     */
    public String akid;

    /**
     * 撤回人的昵称
     */
    public String name;

    public RecallMessageBody() {
    }

    public RecallMessageBody(String fromId, String msgId, long seq, String akid, String name) {

        this.fromId = fromId;
        this.msgId = msgId;
        this.seq = seq;
        this.akid = akid;
        this.name = name;
    }


    @Override
    public String getDescription() {
        return "";
    }
}
