/*
 * Event object that carries the URL of a tapped link span.
 */
package com.welrerio.im.ui.event;

import com.welrerio.im.basic.protocol.IEvent;

public class LinkSpanClickEvent implements IEvent {

    private String url;

    public LinkSpanClickEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
