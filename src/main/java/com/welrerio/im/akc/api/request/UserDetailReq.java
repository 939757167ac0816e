/*
 * Names the users whose details getUserDetails returns.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserDetailReq implements Serializable {
    public String[] users;

    /**
     * Varargs are stored as the users array; no arguments gives an empty array.
     */
    public UserDetailReq(String... userIds) {
        super();
        this.users = userIds;
    }

    public UserDetailReq() {
    }
}
