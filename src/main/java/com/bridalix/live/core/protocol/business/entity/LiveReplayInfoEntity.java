/*
 * Holds replay access data: whether the replay can be viewed and why not, the replay addresses,
 * the viewing count, and the user's role and share flag.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 网络数据
 * 获取回放的信息
 */
@Keep
public class LiveReplayInfoEntity {

    public boolean  canViewPlayBack;            // 是否能看回顾
    public String   canNotViewPlayBackReason;   // 不能查看回顾原因
    public PlaybackUrls playbackUrls;           // 回顾地址
    @Deprecated
    public String   playbackUrl;                // 回顾地址
    public long     totalViewingCount; // 总参观人次
    public boolean  isWorker;
    public int      userRole; // 用户角色
    public boolean  isCanShare; // 是否能分享

    // 优先 m3u8，其次 mp4，最后旧的 playbackUrl
    public String _getPlayBackUrl() {
        // For example, an empty m3u8 and mp4 "a.mp4" give "a.mp4". With both empty, or with
        // playbackUrls null, the legacy playbackUrl is returned, even if it is null.
        return playbackUrls != null ?
            !TextUtils.isEmpty(playbackUrls.m3u8) ?
                playbackUrls.m3u8 :
                !TextUtils.isEmpty(playbackUrls.mp4) ?
                    playbackUrls.mp4 :
                    playbackUrl :
            playbackUrl;
    }

    @Keep
    public static class PlaybackUrls {
        public String m3u8;
        public String mp4;
        public PlaybackUrls() {}
    }
}
