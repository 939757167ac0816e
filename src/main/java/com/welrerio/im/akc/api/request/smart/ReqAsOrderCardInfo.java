/*
 * Serializable request keyed by a service number, optionally with akid and web channel.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class ReqAsOrderCardInfo implements Serializable {

    public String serviceNumber;
    public int webChannel;
    public String akid;

    /**
     * Sets only serviceNumber, so akid stays null and webChannel stays 0. The channel lookup
     * happens only in the two-argument constructor.
     */
    public ReqAsOrderCardInfo(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public ReqAsOrderCardInfo(String serviceNumber, String akid) {
        this.serviceNumber = serviceNumber;
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
    }
}
