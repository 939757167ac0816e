/*
 * Plays one audio file at a time from a path through a single app-wide MediaPlayer and reports to
 * one listener. Play stops anything already playing, then prepares asynchronously and starts once
 * prepared. It reports progress once, a second after start, and also reports seek results,
 * completion and errors. Stop releases the player and drops it, so the next Play builds a new one.
 * Setting a listener replaces the previous one for every caller.
 */
package com.welrerio.im.ui.chat.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * 播放器管理
 */
public class Player {
    /**
     * Volatile, so double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile Player instance;
    private OnMediaPlayerListener mOnMediaPlayerListener;
    private MediaPlayer mMediaPlayer;

    public static Player getInstance() {
        if (instance == null) {
            synchronized (Player.class) {
                if (instance == null) {
                    instance = new Player();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when there is no player or when isPlaying throws in an invalid state.
     */
    public boolean GetIsPlaying() {
        if (mMediaPlayer == null) {
            return false;
        }
        try {
            return mMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 播放指定文件
     */
    public void Play(String filename) {
        try {
            // Stop releases and nulls the player, so in that case a fresh one is created below.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                Stop();
            }

            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                // Reset is reached only for an existing player that is not playing, which returns
                // it to an idle state that accepts a new data source.
                mMediaPlayer.reset();
            }
            mMediaPlayer.setDataSource(filename);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (mOnMediaPlayerListener != null) {
                        mOnMediaPlayerListener.onSeekComplete(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration(), mp.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The player is released before the listener hears the failure as what and
                    // extra joined by a colon; returning true marks the error handled, so the
                    // completion callback is not also fired.
                    Stop();
                    if (mOnMediaPlayerListener != null) {
                        mOnMediaPlayerListener.onFail(what + ":" + extra);
                    }
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases on completion, so replaying the file needs another Play call.
                    Stop();
                    if (mOnMediaPlayerListener != null) {
                        mOnMediaPlayerListener.onPlayComplete();
                    }
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                    // 一秒后回调一次播放进度
                    Handler handler = new Handler();
                    // A single progress report one second after start, not a repeating one; the
                    // null check covers a Stop that ran during the delay.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnMediaPlayerListener != null && mMediaPlayer != null) {
                                mOnMediaPlayerListener.onSeekComplete(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration(), mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                            }
                        }
                    }, 1000);
                }
            });
        } catch (Exception e) {
            // Any failure while setting up releases the player and passes the exception message to
            // the listener.
            Stop();
            if (mOnMediaPlayerListener != null) {
                mOnMediaPlayerListener.onFail(e.getMessage());
            }
            e.printStackTrace();
        }
    }

    public void SetOnMediaPlayerListener(OnMediaPlayerListener listener) {
        mOnMediaPlayerListener = listener;
    }

    /**
     * 停止播放
     */
    public void Stop() {
        if (mMediaPlayer != null) {
            try {
                // stop can throw in some player states; the failure is reported, and the finally
                // block still releases the player and clears the field.
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnMediaPlayerListener != null) {
                    mOnMediaPlayerListener.onFail(e.getMessage());
                }
            } finally {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }
}
