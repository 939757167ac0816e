/*
 * Plays a file path into the surface with one MediaPlayer, created on the first start and freed by
 * release. currentState records what the player is doing, targetState what callers last asked for;
 * the prepared listener reads targetState to begin playback asked for while preparing. The surface
 * may appear before or after the player: open attaches it if it is already valid, and
 * surfaceCreated attaches it otherwise.
 */
package com.welrerio.video.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 视频画面：MediaPlayer 播放到 SurfaceView 上。States: 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, -1 error.
 */
public class VideoView extends SurfaceView {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public MediaPlayer mediaPlayer;
    public int currentState = STATE_IDLE;
    public int targetState = STATE_IDLE;
    public AudioManager audioManager;
    private String path;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public void setVideoPath(String path) {
        this.path = path;
        // Frees the player of the old path without opening the new one; the next start opens it.
        release(false);
    }

    public void start() {
        targetState = STATE_PLAYING;
        // With no player, start only opens; playback begins in the prepared listener because
        // targetState is now PLAYING.
        if (mediaPlayer == null) {
            open();
        } else if (currentState == STATE_PREPARED || currentState == STATE_PAUSED) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
    }

    public void pause() {
        // Recorded even when not playing: after start then pause during preparing, the prepared
        // listener sees PAUSED and does not start.
        targetState = STATE_PAUSED;
        if (mediaPlayer != null && currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && currentState == STATE_PLAYING;
    }

    private void open() {
        // Without a path no player is made and the state stays idle.
        if (path == null) {
            return;
        }
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        MediaPlayer player = new MediaPlayer();
        // Stored before setDataSource so that release in the catch can free a player whose setup
        // failed.
        mediaPlayer = player;
        try {
            player.setDataSource(path);
            SurfaceHolder holder = getHolder();
            // Before the surface exists the player gets no display here; surfaceCreated attaches
            // it later.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
            player.setOnPreparedListener(mp -> {
                currentState = STATE_PREPARED;
                if (targetState == STATE_PLAYING) {
                    mp.start();
                    currentState = STATE_PLAYING;
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                currentState = STATE_ERROR;
                targetState = STATE_ERROR;
                // Returning true marks the error handled, so MediaPlayer does not go on to call a
                // completion listener.
                return true;
            });
            player.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            release(false);
            // Set after release, which would otherwise leave the state at IDLE.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    /**
     * 释放播放器
     *
     * @param clearTargetState also forget that playback was wanted
     */
    public void release(boolean clearTargetState) {
        // With no player this does nothing, not even clearing targetState.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
            // Focus is given up only when a player existed, matching the request made in open.
            audioManager.abandonAudioFocus(null);
        }
    }
}
