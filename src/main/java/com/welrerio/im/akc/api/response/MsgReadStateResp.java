/*
 * Read state of a message, with its sequence kept as a string.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MsgReadStateResp implements Serializable {
    public boolean state;
    public String seq;
}
