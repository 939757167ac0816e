/*
 * Event carrying a count. The no-argument constructor leaves count at 0.
 */
package com.bridalix.live.core.business.event;

import androidx.annotation.Keep;

@Keep
public class LiveDeleteCountEvent {

    //删除消息的条数
    public int count;

    public LiveDeleteCountEvent() {
    }

    public LiveDeleteCountEvent(int count) {
        this.count = count;
    }
}
