package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A customer-service account and the group it serves.
 */
@Keep
public class VirtualCustomerServiceResp implements Serializable {
    public String akid;
    public String csName;
    public String avatarUrl;
    public String csGroupId;
    public String csGroupName;
    public String vipSupported;
}
