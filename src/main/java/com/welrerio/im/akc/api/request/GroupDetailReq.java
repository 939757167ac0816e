/*
 * Names the groups whose details getGroupDetail returns, one id or many.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GroupDetailReq implements Serializable {
    public String[] groupIds;

    /**
     * Varargs with no arguments gives an empty array; a passed array is stored as is.
     */
    public GroupDetailReq(String... groupIds) {
        super();
        this.groupIds = groupIds;
    }

    public GroupDetailReq() {
    }
}
