/*
 * Serializable request for satisfaction configuration by akid, location type and merchant code.
 * The constructor fills all four fields, reading webChannel from the APIService singleton at
 * construction.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class RobotChatSatisfactionConfigReq implements Serializable {
    public String akid;
    public int webChannel;
    public int locationType;
    public String merchantCode;

    public RobotChatSatisfactionConfigReq(String akid, int locationType, String merchantCode) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.locationType = locationType;
        this.merchantCode = merchantCode;
    }
}
