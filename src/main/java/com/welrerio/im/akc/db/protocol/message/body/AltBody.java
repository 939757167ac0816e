/*
 * Pairs a content string with a list of strings in remindList; getDescription returns only the
 * content, so the list never appears in the description.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 消息提醒
 */
@Keep
@SuppressWarnings("unused")
public class AltBody implements IBody, Serializable {

    public List<String> remindList;
    public String content;

    public AltBody() {
    }

    public AltBody(List<String> remindList, String content) {
        this.remindList = remindList;
        this.content = content;
    }

    @Override
    public String getDescription() {
        return content;
    }
}
