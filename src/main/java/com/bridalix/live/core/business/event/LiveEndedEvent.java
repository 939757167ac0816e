/*
 * Event keyed by liveNo. The code and message fields stay 0 and null unless set afterward.
 */
package com.bridalix.live.core.business.event;

import androidx.annotation.Keep;

@Keep
public class LiveEndedEvent {

    //直播码
    public String liveNo;
    public int code;
    public String message;

    public LiveEndedEvent(String liveNo) {
        this.liveNo = liveNo;
    }

}
