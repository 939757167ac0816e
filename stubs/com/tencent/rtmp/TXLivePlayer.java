// Stand-in for the live player SDK (native, not loadable here): a live player that keeps its url,
// view and state but decodes nothing; a url that is not a stream address is refused (-1). A stream
// it starts reports, on the main thread, the events of an opened stream (connected, first frame,
// play begin) to the listener set at that time, unless it is stopped first.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private TXLivePlayConfig config;
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean mute;
    private int renderMode;
    private int renderRotation;
    private final Handler events = new Handler(Looper.getMainLooper());

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startPlay(String url, int type) {
        if (url == null || !url.matches("(?i)(rtmp|https?)://.+")) {
            return -1;
        }
        this.url = url;
        playing = true;
        events.removeCallbacksAndMessages(null);
        ITXLivePlayListener opened = listener;
        if (opened != null) {
            events.post(() -> {
                for (int event : new int[] {2001, 2003, 2004}) opened.onPlayEvent(event, new Bundle());
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        events.removeCallbacksAndMessages(null);
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) {
            playing = true;
        }
    }

    public void resumeLive() {
        resume();
    }

    public boolean isPlaying() {
        return playing;
    }
}
