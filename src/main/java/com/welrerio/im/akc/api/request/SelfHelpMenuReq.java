/*
 * Identifies a user and a seat type for a self-help menu request.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SelfHelpMenuReq implements Serializable {
    /**
     * User ID
     */
    public String userId;
    /**
     * Held as a string id and copied unchanged from the constructor.
     */
    public String seatTypeId;

    public SelfHelpMenuReq() {
        super();
    }

    /**
     * Argument order is user id, then seat type id.
     */
    public SelfHelpMenuReq(String userId, String seatTypeId) {
        super();
        this.userId = userId;
        this.seatTypeId = seatTypeId;
    }
}
