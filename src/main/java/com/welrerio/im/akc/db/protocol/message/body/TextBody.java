/*
 * Plain text message whose description is its content, returned as stored, so null content gives a
 * null description.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 文字消息
 */
@Keep
@SuppressWarnings("unused")
public class TextBody implements IBody, Serializable {

    public String content;

    public TextBody() {

    }

    public TextBody(String content) {
        this.content = content;
    }

    @Override
    public String getDescription() {
        return content;
    }
}
