/*
 * Capture payload carrying a single image as a base64 string.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsCapture {
    /**
     * base64 图片对象
     */
    public String base64Img;
}
