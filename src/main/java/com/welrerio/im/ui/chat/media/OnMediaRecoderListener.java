package com.welrerio.im.ui.chat.media;

/**
 * What the audio Recorder reports: started, failed, the longest length or the largest size reached.
 */
public interface OnMediaRecoderListener {
    void onStart();

    void onFail(String errorText);

    void onOverDuration(int duration);

    void onOverMaxFileSize(int size);
}
