/*
 * Serializable request for a robot welcome message, holding akid, merchant code and location type.
 * The constructor reads the web channel from the APIService singleton once, so each instance keeps
 * that value.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class RobotWelcomeSpeechReq implements Serializable {
    public String akid;//string 是 akid
    public int webChannel;
    public String merchantCode;//string 是 商户号
    public int locationType;

    public RobotWelcomeSpeechReq(String akid, String merchantCode, int locationType) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.locationType = locationType;
    }
}
