/*
 * Back request payload naming the page url to go to.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsBack {
    /**
     * 要跳转的 page
     */
    public String url;
}
