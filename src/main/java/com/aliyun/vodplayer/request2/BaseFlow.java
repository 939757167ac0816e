/*
 * Common base for media sources: static factories wrap one source object in a new PlayerConfig and
 * return the matching subclass, and each instance holds the callback and autoplay flag that its
 * load uses.
 */
package com.aliyun.vodplayer.request2;

import android.content.Context;

import com.aliyun.vodplayer.core.PlayerConfig;
import com.aliyun.vodplayer.core.PlayerSource;
import com.aliyun.vodplayer.ondemand.OnDemandSource;
import com.aliyun.vodplayer.request.playauth.PlayAuthMediaSource;
import com.aliyun.vodplayer.core.request.vid.VidSourceFlow;
import com.aliyun.vodplayer.core.request.vidsts.VidStsFlow;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;

public abstract class BaseFlow {

    private static final String TAG = "a";

    /**
     * Returns a PlayAuthMediaSource even for a null playAuth; that instance then reports isValid
     * false.
     */
    public static BaseFlow fromPlayAuth(Context context, AliyunPlayAuth playAuth) {
        PlayerConfig config = new PlayerConfig();
        config.setPlayAuth(playAuth);
        return new PlayAuthMediaSource(context, config);
    }

    /**
     * vid 媒体源
     */
    public static BaseFlow fromVidSource(Context context, AliyunVidSource vidSource) {
        PlayerConfig config = new PlayerConfig();
        config.setVidSource(vidSource);
        return new VidSourceFlow(context, config);
    }

    public static BaseFlow fromVidSts(Context context, AliyunVidSts vidSource) {
        PlayerConfig config = new PlayerConfig();
        config.setVidSts(vidSource);
        return new VidStsFlow(context, config);
    }

    /**
     * The only factory that takes no Context; it builds an OnDemandSource.
     */
    public static BaseFlow fromLocalSource (AliyunLocalSource localSource) {
        PlayerConfig config = new PlayerConfig();
        config.setLocalSource(localSource);
        return new OnDemandSource(config);
    }

    /**
     * Null-safe check: false for a null flow or one whose isValid is false.
     */
    public static boolean isAvailable(BaseFlow vidStsFlow) {
        boolean valid = vidStsFlow != null && vidStsFlow.isValid();
        return valid;
    }

    /**
     * Where subclasses deliver load results; it is public and may be null, and PlayAuthMediaSource
     * checks it before each call.
     */
    public FlowCallback callback;
    /**
     * Defaults to true; PlayAuthMediaSource passes it to setAsync, so it also decides whether the
     * request runs on a worker thread.
     */
    private boolean autoPlay = true;

    public void setCallback(FlowCallback callback) {
        this.callback = callback;
    }

    /**
     * 是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public abstract boolean isForceQuality();

    /**
     * Set callback first, since PlayAuthMediaSource drops results when it is null.
     */
    public abstract void load();

    public abstract String getQuality();

    public abstract AliyunMediaInfo getMediaInfo();

    public abstract PlayerSource getQualityChooser();

    public abstract boolean isValid();

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public interface FlowCallback {
        public void onError(int code, String msg, String requestId);

        public void onSuccess(String requestId);
    }
}
