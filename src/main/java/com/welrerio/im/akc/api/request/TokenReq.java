/*
 * Body for refreshToken, naming the akid whose token is refreshed.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TokenReq implements Serializable {
    public String akid;
    public TokenReq() {
    }

    /**
     * The id argument is stored as akid.
     */
    public TokenReq(String id) {
        super();
        this.akid = id;
    }
}
