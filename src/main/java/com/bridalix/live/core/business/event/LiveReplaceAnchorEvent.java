/*
 * Event carrying an anchor's code and name. Both are set by its only constructor but remain public
 * and writable.
 */
package com.bridalix.live.core.business.event;

import androidx.annotation.Keep;

@Keep
public class LiveReplaceAnchorEvent {

    public String anchorCode;   //主播编码
    public String name;         //主播名字

    public LiveReplaceAnchorEvent(String anchorCode, String name) {
        this.anchorCode = anchorCode;
        this.name = name;
    }


}
