/*
 * Request for a server button config keyed by merchant, user and location. Unlike its neighbours
 * it is not Serializable, and its webChannel comes from the APIService singleton at construction.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

@Keep
public class ReqServerButtonConfig {
    public String merchantCode;
    public String userId;
    public int webChannel;
    public int location;

    public ReqServerButtonConfig(String merchantCode, String userId, int location) {
        this.merchantCode = merchantCode;
        this.userId = userId;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.location = location;
    }
}
