/*
 * Query fields for a product SKU lookup; webChannel is filled at construction from the APIService
 * instance's web channel, turned into a string.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

@Keep
public class QueryProductSkuDetailBody {
    public String akid;
    public String productNo;
    public String productId;
    public String twoOrderNo;
    public String webChannel;

    public QueryProductSkuDetailBody() {
        // Read once here, so a later change of channel does not reach an existing object.
        webChannel = String.valueOf(APIService.getInstance().getWebChannel());
    }


}
