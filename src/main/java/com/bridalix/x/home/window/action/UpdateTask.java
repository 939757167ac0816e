package com.bridalix.x.home.window.action;

import com.bridalix.x.home.window.floatwindow.LiveFloatWindow;

/**
 * Posted by startUpdates when the helper drops a window: takes the window off the screen if it is
 * still there.
 */
public final class UpdateTask implements Runnable {
    public final LiveFloatWindow window;

    public UpdateTask(LiveFloatWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (window.isAttachedToWindow()) {
            window.getWindowManager().removeViewImmediate(window);
        }
    }
}
