/*
 * Poster share payload carrying the poster as a base64 string.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsSharePoster {
    /**
     * base64 海报
     */
    public String image;
}
