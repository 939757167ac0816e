// Stand-in for the video player view (player not available): shows the cover, keeps the video and play state, plays nothing.
package com.velvovio.lib.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Adds one full-size cover ImageView but loads nothing into it; play marks playing only if a video
 * is set, and stop ignores reset.
 */
public class VideoPlayView extends FrameLayout {
    public final ImageView coverView;
    public final Controller controller = new Controller();
    private String cover;
    private String video;
    private boolean repeat;
    private boolean playing;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setPlayBarBackground(int color) {
        controller.bar.setBackgroundColor(color);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void play() {
        playing = video != null;
    }

    public void stop(boolean reset) {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public class Controller {
        final View bar = new View(getContext());
        private boolean showing;

        public void show(int timeout) {
            showing = true;
        }

        public void hide() {
            showing = false;
        }

        public boolean isShowing() {
            return showing;
        }
    }
}
