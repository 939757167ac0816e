/*
 * Body for sendInputtingMsg, naming the gid that the inputting notice is sent for.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SendInputtingMsgReq implements Serializable {
    public String gid;

    public SendInputtingMsgReq() {
    }

    public SendInputtingMsgReq(String gid) {
        super();
        this.gid = gid;
    }
}
