// Stand-in for the live player SDK (native, not loadable here): a VOD player that keeps its url,
// view, position and state but decodes nothing; an empty url is refused (-1). A video it starts
// reports, on the main thread, the events of an opened video (prepared, play begin) to the listener
// set at that time, unless it is stopped first.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private TXVodPlayConfig config;
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean mute;
    private boolean loop;
    private int renderMode;
    private int position;
    private final Handler events = new Handler(Looper.getMainLooper());

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        position = 0;
        playing = true;
        events.removeCallbacksAndMessages(null);
        ITXVodPlayListener opened = listener;
        if (opened != null) {
            events.post(() -> {
                for (int event : new int[] {2013, 2004}) opened.onPlayEvent(this, event, new Bundle());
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

    public void seek(int seconds) {
        position = Math.max(0, seconds);
    }

    public boolean isPlaying() {
        return playing;
    }
}
