/*
 * Robot text reply whose description is its own content text, not SmartBody's generic label.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

/**
 * Robot text reply (content type 100004).
 */
@Keep
public class SmartTextBody extends SmartBody {
    public String content;

    @Override
    public String getDescription() {
        return content;
    }
}
