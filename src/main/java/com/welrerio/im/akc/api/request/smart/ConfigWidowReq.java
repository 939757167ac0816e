/*
 * Serializable request carrying a merchant code and location type; the constructor also stamps the
 * web channel read from the APIService singleton, so the value is fixed when the object is built.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class ConfigWidowReq implements Serializable {
    public String merchantCode;//string 是 商户号
    public int locationType;
    public int webChannel;

    public ConfigWidowReq(String merchantCode, int locationType) {
        this.merchantCode = merchantCode;
        this.locationType = locationType;
        this.webChannel = APIService.getInstance().getWebChannel();
    }
}
