/*
 * Wraps a single content string, set directly or through the constructor, and returns it
 * unchanged, null included, as the description.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *提醒人字段为空备注的文本
 */
@Keep
@SuppressWarnings("unused")
public class AltAllBody implements IBody, Serializable {

    public String content;

    public AltAllBody() {
    }

    public AltAllBody(String content) {
        this.content = content;
    }

    @Override
    public String getDescription() {
        return content;
    }
}
