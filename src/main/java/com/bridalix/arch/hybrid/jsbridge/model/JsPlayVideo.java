/*
 * Video playback payload: the video address and an integer play mode.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsPlayVideo {
    /**
     * 视频地址
     */
    public String videoUrl;

    /**
     * 播放模式
     */
    public int playMode;
}
