/*
 * Body for registerPush with a device id, client id, client type and an isBind flag.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RegisterPushReq implements Serializable {
    public String deviceId;
    public String clientId;
    public int clientType;
    public boolean isBind;

    /**
     * The short parameter names map in order onto deviceId, clientId, clientType and isBind.
     */
    public RegisterPushReq(String dId, String cId, int type, boolean isBind) {
        super();
        this.deviceId = dId;
        this.clientId = cId;
        this.clientType = type;
        this.isBind = isBind;
    }

    public RegisterPushReq() {
    }
}
