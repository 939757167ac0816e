package com.welrerio.im.ui.chat.media;

/**
 * What the audio Player reports: the position after a seek, the end of playing, a failure.
 */
public interface OnMediaPlayerListener {
    void onSeekComplete(int position, int duration, int videoWidth, int videoHeight);

    void onPlayComplete();

    void onFail(String errMsg);
}
