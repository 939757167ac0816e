/*
 * Lets a listener react when the stream switches to or from replay, or when its play URL changes.
 */
package com.bridalix.x.home.window.callback;

public interface LiveStateChangeListener {
    void onReplayStateChanged(boolean isReplay);

    void onPlayUrlChanged(String url);
}
