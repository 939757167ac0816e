/*
 * Carries an after-sales order card's fields as read from a response. toBody copies most of them
 * into a new BizServiceOrderDetailBody for use as a message body.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;

import java.io.Serializable;

@Keep
public class RespAsOrderCardInfo implements Serializable {
    public String akcThreeOrderId;
    public int asType;
    public String asTypeName;
    public String brandName;
    public String brandUrl;
    public String createdTime;
    public String merDesc;
    public String merName;
    public String merStyleNo;
    public String proofImageUrl;
    public String realPay;
    public String serviceNumber;
    public String size;
    public int status;
    public String statusName;
    public String threeOrderId;
    public String twoOrderNo;

    /**
     * Builds a new body on every call and copies fields one at a time. threeOrderId is written to
     * threeOrderNo under a different name. akcThreeOrderId, createdTime and merStyleNo are not
     * copied, so they never reach the body. Nothing is checked, so a null field stays null in the
     * body.
     */
    public BizServiceOrderDetailBody toBody() {
        BizServiceOrderDetailBody bizServiceOrderDetailBody = new BizServiceOrderDetailBody();
        bizServiceOrderDetailBody.twoOrderNo = this.twoOrderNo;
        bizServiceOrderDetailBody.threeOrderNo = this.threeOrderId;
        bizServiceOrderDetailBody.serviceNumber = this.serviceNumber;
        bizServiceOrderDetailBody.proofImageUrl = this.proofImageUrl;
        bizServiceOrderDetailBody.asType = this.asType;
        bizServiceOrderDetailBody.asTypeName = this.asTypeName;
        bizServiceOrderDetailBody.status = this.status;
        bizServiceOrderDetailBody.statusName = this.statusName;
        bizServiceOrderDetailBody.merDesc = this.merDesc;
        bizServiceOrderDetailBody.size = this.size;
        bizServiceOrderDetailBody.merName = this.merName;
        bizServiceOrderDetailBody.brandName = this.brandName;
        bizServiceOrderDetailBody.brandUrl = this.brandUrl;
        bizServiceOrderDetailBody.realPay = this.realPay;
        return bizServiceOrderDetailBody;
    }
}
