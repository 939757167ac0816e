package com.bridalix.x.home.window.action;

import com.bridalix.x.home.window.floatwindow.LiveFloatWindow;

import java.util.HashMap;

/**
 * Runs once the app is back in front after a click on the window: hands the window's live
 * number to its click callback, if one is set.
 */
public final class BringToFrontTask implements Runnable {
    public final LiveFloatWindow window;

    public BringToFrontTask(LiveFloatWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (window.clickCallback != null && window.videoView != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("liveNo", window.videoView.getLiveNo());
            window.clickCallback.onDataReceived(data);
        }
    }
}
