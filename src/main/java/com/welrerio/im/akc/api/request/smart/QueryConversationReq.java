/*
 * Serializable request naming a user, merchant, parent group and location type for a conversation
 * query. The constructor snapshots the web channel from the APIService singleton, and @Keep stops
 * code shrinking from renaming or removing the public fields.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class QueryConversationReq implements Serializable {
    public String akid;//string 是 akid
    public int webChannel;
    public String merchantCode;//string 是 商户号
    public String parentGroupId;
    public int locationType;


    public QueryConversationReq(String akid, String merchantCode, String parentGroupId, int locationType) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.parentGroupId = parentGroupId;
        this.locationType = locationType;
    }
}
