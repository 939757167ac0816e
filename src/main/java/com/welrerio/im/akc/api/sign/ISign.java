package com.welrerio.im.akc.api.sign;

import okhttp3.HttpUrl;

/**
 * Signs a request URL: returns the URL with the signature parameters added.
 */
public interface ISign {

    HttpUrl sign(HttpUrl httpUrl);
}
