package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SessionMsgHistoryReq implements Serializable {
    /**
     * Starts at 0, which matches neither RollType constant, so callers must set it. size also
     * starts at 0.
     */
    @RollType
    public int rollingType;
    public int size;
    public String sid;
    /**
     * Retrospective with id,Query should start with elements before id, may or may not include
     */
    public String messageId;

    public @interface RollType {
        /**
         * Pull down to inquire the previous page
         */
        int SCROLL_UP = 1;
        /**
         * Pull up to inquire next page
         */
        int SCROLL_DOWN = 2;

    }
}
