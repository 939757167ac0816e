/*
 * Live-stream share payload: title, planned start timestamp, status, id, avatar, nickname and
 * cover image. The start time is a boxed Long, so it is null rather than 0 when not provided.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsShareLive {
    /**
     * 直播标题
     */
    public String liveTitle;

    /**
     * 直播计划开始时间戳
     */
    public Long planBeginTime;

    /**
     * 直播状态
     */
    public String liveStatus;

    /**
     * 直播标识id
     */
    public String liveNo;

    /**
     * 头像
     */
    public String liveLogo;

    /**
     * 昵称
     */
    public String liveName;

    /**
     * 封面图
     */
    public String coverUrl;
}
