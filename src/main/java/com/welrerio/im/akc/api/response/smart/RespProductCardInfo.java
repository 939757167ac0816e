/*
 * Serializable product card fields from a response. toBody turns them into a BizProductBody for a
 * message.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;

import java.io.Serializable;

@Keep
public class RespProductCardInfo implements Serializable {
    public String activityId;
    public String brandName;
    public String brandUrl;
    public String productId;
    public String productName;
    public String productPrice;
    public String productUrl;
    public String size;

    /**
     * Returns a fresh body holding all eight fields under the same names. Nothing is validated, so
     * null fields stay null in the body, and a second call gives a separate object.
     */
    public BizProductBody toBody() {
        BizProductBody bizProductBody = new BizProductBody();
        bizProductBody.productId = this.productId;
        bizProductBody.activityId = this.activityId;
        bizProductBody.brandName = this.brandName;
        bizProductBody.brandUrl = this.brandUrl;
        bizProductBody.size = this.size;
        bizProductBody.productName = this.productName;
        bizProductBody.productUrl = this.productUrl;
        bizProductBody.productPrice = this.productPrice;
        return bizProductBody;
    }
}
