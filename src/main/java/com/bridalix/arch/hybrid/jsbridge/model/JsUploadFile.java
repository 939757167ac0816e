/*
 * Upload payload naming the address of the local file to send.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsUploadFile {
    /**
     * 本地文件地址
     */
    public String localUrl;
}
