/*
 * Mutable body for an outgoing message, holding text content, a referenced message and a remind
 * list; toMap flattens it for Payload.setBody.
 */
package com.welrerio.im.live.message.send;

import android.util.ArrayMap;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class Body {
    private String content;
    private RefMsg refMsg;
    private List<String> remindList;

    public String getContent() {
        return content;
    }

    public RefMsg getRefMsg() {
        return refMsg;
    }

    public List<String> getRemindList() {
        return remindList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRefMsg(RefMsg refMsg) {
        this.refMsg = refMsg;
    }

    public void setRemindList(List<String> remindList) {
        this.remindList = remindList;
    }

    public Map<String, Object> toMap() {
        // All three keys are always put, even when null; refMsg and remindList go in as the same
        // objects, not converted to maps.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("content", content);
        map.put("refMsg", refMsg);
        map.put("remindList", remindList);
        return map;
    }
}
