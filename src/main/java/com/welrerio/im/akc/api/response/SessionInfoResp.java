package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The state of a customer-service session (1 open, 2 closed).
 */
@Keep
public class SessionInfoResp implements Serializable {
    public String sid;
    public int state;
}
