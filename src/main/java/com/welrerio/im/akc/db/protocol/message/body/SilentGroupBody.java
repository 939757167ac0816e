/*
 * Do-not-disturb switch notice for a target toId. msgType is read and written under the JSON key
 * "opType", and the description joins the operator's akid with "设置了消息免打扰" whatever isSilent holds.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import app.helper.TextBuilders;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 发送一个自动消息：开启/关闭消息免打扰。
 */
@Keep
@SuppressWarnings("unused")
public class SilentGroupBody implements IBody, Serializable {

    public String toId;

    /**
     * 1-群聊，2-单聊
     */
    @JSONField(name ="opType")
    public int msgType;

    /**
     * true-开启.false-关闭
     */
    public boolean isSilent;

    /**
     * 操作人
     */
    public String akid;

    @Override
    public String getDescription() {
        return TextBuilders.buildTwoStr(new StringBuilder(), this.akid, "设置了消息免打扰");
    }
}
