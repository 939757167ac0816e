package com.bridalix.x.home.window.action;

import android.view.View;

import com.bridalix.x.home.window.LiveFloatWindowHelper;
import com.bridalix.x.home.window.floatwindow.LiveFloatWindow;

/**
 * The window's close text: closes the floating window of the live it was bound with.
 */
public final class ReplayClickListener implements View.OnClickListener {
    public final LiveFloatWindow window;
    public final String liveNo;

    public ReplayClickListener(LiveFloatWindow window, String liveNo) {
        this.window = window;
        this.liveNo = liveNo;
    }

    @Override
    public void onClick(View view) {
        LiveFloatWindowHelper.getInstance().close(true);
    }
}
