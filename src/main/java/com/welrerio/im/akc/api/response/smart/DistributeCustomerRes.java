/*
 * Holds a customer-distribution response as plain public fields that are serializable and marked
 * @Keep. toString builds a one-line debug text from every field.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DistributeCustomerRes implements Serializable {
    public int groupChannel;
    public int queueIndex;
    public boolean showTips;
    public String sid;
    public int status;
    public String tipsDesc;
    public String distributedParentGroupId;
    public String distributeParentGroupName;

    @Override // java.lang.Object
    public String toString() {
        // Fields are printed in a fixed order that differs from declaration order, starting with
        // status. String fields are wrapped in single quotes, and a null one prints as the text
        // null, e.g. sid='null'.
        StringBuilder sb = new StringBuilder("DistributeCustomerRes{status=");
        sb.append(this.status);
        sb.append(", sid='");
        sb.append(this.sid);
        sb.append('\'');
        sb.append(", queueIndex=");
        sb.append(this.queueIndex);
        sb.append(", distributedParentGroupId='");
        sb.append(this.distributedParentGroupId);
        sb.append('\'');
        sb.append(", distributeParentGroupName='");
        sb.append(this.distributeParentGroupName);
        sb.append('\'');
        sb.append(", showTips=");
        sb.append(this.showTips);
        sb.append(", tipsDesc='");
        sb.append(this.tipsDesc);
        sb.append('\'');
        sb.append(", groupChannel=");
        sb.append(this.groupChannel);
        sb.append('}');
        return sb.toString();
    }
}
