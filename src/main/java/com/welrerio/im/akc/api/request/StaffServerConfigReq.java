/*
 * Carries an akid plus the app's web channel, read from APIService when the object is built.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class StaffServerConfigReq implements Serializable {
    public String akid;

    /**
     * Field initializers run before the constructor body, so the channel is already set for every
     * instance.
     */
    public int webChannel = APIService.getInstance().getWebChannel();

    /**
     * @param akid akid
     */
    public StaffServerConfigReq(String akid) {
        super();
        this.akid = akid;
    }
}
