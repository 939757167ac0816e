/*
 * Serializable keyword search request built from akid, merchant code, keyword and location type.
 * The web channel is copied from the APIService singleton in the constructor, so later channel
 * changes do not reach an existing instance.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class FAQSearchReq implements Serializable {
    public String akid;//string 是 akid
    public int webChannel;
    public String merchantCode;//string 是 商户号
    public String keyWord;
    public int locationType;

    public FAQSearchReq(String akid, String merchantCode, String keyWord, int locationType) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.keyWord = keyWord;
        this.locationType = locationType;
    }
}
