/*
 * Serializable request identifying a product and activity for the given akid. The constructor
 * assigns every field and takes webChannel from the APIService singleton at construction time.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class ReqProductCardInfo implements Serializable {

    public String productId;
    public String activityId;
    public int webChannel;
    public String akid;

    public ReqProductCardInfo(String productId, String activityId, String akid) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.productId = productId;
        this.activityId = activityId;
    }
}
