package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One feedback opinion of a smart reply; validity is true while it is selected.
 */
@Keep
public class SmartFeedback implements Serializable {
    public String text;
    public boolean validity;

    public SmartFeedback() {
    }

    public SmartFeedback(String text) {
        this.text = text;
    }
}
