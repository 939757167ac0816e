/*
 * Stacks a VideoView filling the frame under centered play and pause buttons, only one of them
 * visible at a time. Each button's tap drives the VideoView and swaps the two; setVideo only hands
 * over the path, so nothing plays until startPlay.
 */
package com.welrerio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 视频播放控件：画面加播放/暂停按钮
 */
public class VideoPlayView extends FrameLayout {
    public final VideoView videoView;
    public final ImageView playButton;
    public final ImageView pauseButton;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pauseButton = new ImageView(context);
        pauseButton.setImageResource(android.R.drawable.ic_media_pause);
        // Starts hidden so a fresh view shows only the play button.
        pauseButton.setVisibility(GONE);
        addView(pauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(v -> startPlay());
        pauseButton.setOnClickListener(v -> pausePlay());
    }

    public void setVideo(String path) {
        videoView.setVideoPath(path);
    }

    public void startPlay() {
        videoView.start();
        // The buttons swap at once even while the player is still preparing; VideoView starts
        // playback when it is ready.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    public void pausePlay() {
        videoView.pause();
        // Shown again even if nothing was playing, since VideoView then only records the wish to
        // pause.
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }
}
