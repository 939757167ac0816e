package com.welrerio.im.akc.api.response;

/**
 * The answer of a token refresh: the IM user id and the new token.
 */
public interface IRefreshToken {

    String akId();

    String token();
}
