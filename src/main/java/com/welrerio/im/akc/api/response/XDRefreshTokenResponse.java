/*
 * Token refresh result that reports akid and token through IRefreshToken.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

@Keep
public class XDRefreshTokenResponse implements IRefreshToken {

    public String akid;

    public String token;

    @Override
    public String akId() {
        return akid;
    }

    @Override
    public String token() {
        return token;
    }
}
