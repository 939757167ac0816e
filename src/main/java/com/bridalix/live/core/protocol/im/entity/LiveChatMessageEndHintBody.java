/*
 * End-of-live hint body: a planned end time and hint text.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageEndHintBody {

    /**
     * 时分信息，不携带秒
     */
    public String planEndTime;
    public String endHint;
}
