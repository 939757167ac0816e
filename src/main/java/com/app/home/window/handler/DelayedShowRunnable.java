package com.app.home.window.handler;

import com.bridalix.x.home.window.LiveFloatWindowHelper;
import com.bridalix.x.live.ui.MXLiveVideoView;

/**
 * Posted by LiveFloatWindowPermissionChecker.notifyAfterCheck: shows the floating window for the
 * given video view's live.
 */
public final class DelayedShowRunnable implements Runnable {
    public final MXLiveVideoView liveVideoView;

    public DelayedShowRunnable(MXLiveVideoView liveVideoView) {
        this.liveVideoView = liveVideoView;
    }

    @Override
    public void run() {
        LiveFloatWindowHelper.getInstance().show(liveVideoView.getLiveNo(), liveVideoView);
    }
}
