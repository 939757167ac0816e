package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Body for silentGroup. Per the comments below, opType decides whether akid matters.
 */
@Keep
public class SilentGroupReq implements Serializable {
    public String toId;
    /**
     * the id of operator, if opType is 1
     */
    public String akid;
    /**
     * 1: silence members, 2: silence the whole group
     */
    public int opType;
    /**
     * true, Silence false, Remove silence
     */
    public boolean isSilent;

    /**
     * Parameter order differs from field order: the operator id comes third and is stored in akid.
     */
    public SilentGroupReq(String toId, int type, String operatorId, boolean isTrue) {
        super();
        this.toId = toId;
        this.opType = type;
        this.akid = operatorId;
        this.isSilent = isTrue;
    }

    public SilentGroupReq() {
    }
}
