/*
 * Video share payload holding a single video string.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsShareVideo {
    /**
     * 视频
     */
    public String video;
}
