/*
 * Body for unregisterPush with an akid plus the push client id and client type.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UnregisterPushReq implements Serializable {
    public String akid;
    public String clientId;
    public int clientType;

    /**
     * Unlike RegisterPushReq it sends an akid instead of a device id and has no bind flag.
     */
    public UnregisterPushReq(String id, String cId, int type) {
      
        this.akid = id;
        this.clientId = cId;
        this.clientType = type;
    }

    public UnregisterPushReq() {
    }
}
