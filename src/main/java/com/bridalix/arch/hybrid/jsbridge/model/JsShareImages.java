/*
 * Payload carrying a list of image strings to share.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JsShareImages {
    /**
     * 图片列表
     */
    public List<String> images;
}
