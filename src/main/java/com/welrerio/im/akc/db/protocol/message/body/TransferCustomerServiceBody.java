/*
 * Describes a customer-service handover in a chat and builds its display text from the source and
 * target groups and agents. getDescription delegates to getContent, which builds the sentence once
 * and stores it in content; later calls return the stored text.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 转接客服消息体
 */
@Keep
public class TransferCustomerServiceBody implements IBody, Serializable {

    public String uid;
    public String from;
    public String fromGroup;
    public String to;
    public String toGroup;
    public UserInfo fromInfo;
    public UserInfo toInfo;
    @JSONField(serialize = false, deserialize = false)
    public String content;

    public TransferCustomerServiceBody() {
    }

    //转客服/对话转移 content:为了更好的为您服务，已由
    //转客服 content:为了更好的为您服务，已由 {fromInfo.name} 转接至 {toInfo.name}
    //对话转移 content:当前会话结束，已为您转接至 {toInfo.name}
    public String getContent() {
        // Any non-empty content is returned as is, so changing from, to, the groups or the agent
        // info after the first call leaves the text unchanged.
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        StringBuilder content = new StringBuilder();
        // fromGroup must be non-null here. Groups that are equal ignoring case, such as "A" and
        // "a", give the handover sentence naming both agents. Otherwise, to matching fromGroup
        // gives the session-ended wording, which names only the target.
        if (fromGroup.equalsIgnoreCase(toGroup)) {
            content.append("为了更好的为您服务,已由").append(getCustomerServiceInfo(fromInfo)).append("转接至");
        } else {
            if (to.equalsIgnoreCase(fromGroup)) {
                content.append("当前会话结束，已为您转接至");
            } else {
                content.append("为了更好的为您服务，已由").append(getCustomerServiceInfo(fromInfo)).append("转接至");
            }
        }
        content.append(getCustomerServiceInfo(toInfo));
        this.content = content.toString();
        return this.content;
    }

    private String getCustomerServiceInfo(UserInfo userInfo) {
        String name = "";
        if(userInfo != null) {
            name = userInfo.name;
        }
        return name;
    }

    @Override
    public String getDescription() {
        return getContent();
    }

    /**
     * A customer-service agent named in the handover.
     */
    @Keep
    public static class UserInfo implements Serializable {
        public String name;
    }
}
