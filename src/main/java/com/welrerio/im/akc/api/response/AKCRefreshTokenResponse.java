/*
 * Token refresh result that reports imLoginId as akId and token through IRefreshToken. expire is
 * stored but not used by these methods.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

@Keep
public class AKCRefreshTokenResponse implements IRefreshToken {
    public long expire;
    public String imLoginId;
    public String token;

    @Override
    public String akId() {
        return imLoginId;
    }

    @Override
    public String token() {
        return token;
    }
}
