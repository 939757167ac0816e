/*
 * Serializable parent-group request by merchant code, location type and akid. All four fields are
 * set in the constructor, with webChannel captured from the APIService singleton at that moment.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class SmartParentGroupReq implements Serializable {
    public String merchantCode;//商户号
    public int locationType; //接入地区(1:中文环境(默认)0:英文环境)
    public String akid;
    public int webChannel;

    public SmartParentGroupReq(String merchantCode, int locationType, String akid) {
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.locationType = locationType;
        this.akid = akid;
    }
}
