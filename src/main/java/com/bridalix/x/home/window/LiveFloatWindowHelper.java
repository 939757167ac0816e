/*
 * Keeps one process-wide floating live-video window. show creates a LiveFloatWindow on the
 * application context for a live number, places it 142 dp from the right edge and 253 dp from the
 * bottom, applies margins, adsorption and the click callback, and binds the video view. The
 * configuration fields must be set before show to affect the new window. release and close(true)
 * drop the window and the callback; isShowing and notifyStateChanged report window and playback
 * state.
 */
package com.bridalix.x.home.window;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bridalix.android.library.kit.util.PermissionUtil;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.x.home.window.callback.LiveFloatWindowCallback;
import com.bridalix.x.home.window.callback.LiveStateChangeListener;
import com.bridalix.x.home.window.floatwindow.BaseFloatWindow;
import com.bridalix.x.home.window.floatwindow.LiveFloatWindow;
import com.bridalix.x.live.ui.MXLiveVideoView;

public class LiveFloatWindowHelper {

    /**
     * Left edge for a new window; for example, width 1080 px at density 3 gives 1080 - 426 = 654.
     * It is computed once, when the helper is constructed.
     */
    public int initialX = DisplayUtils.getScreenWidth() - SizeUtils.dpToPx(142f);

    /**
     * Top edge for a new window, measured up from the screen height in the same way.
     */
    public int initialY = DisplayUtils.getScreenHeight() - SizeUtils.dpToPx(253f);

    public BaseFloatWindow<?> floatWindow;

    public LiveFloatWindowCallback callback;

    /**
     * -1 means not configured; only values of zero or more are passed to a new window.
     */
    public int marginHorizontal = -1;
    public int marginVertical = -1;

    public boolean autoAdsorb = true;

    public LiveStateChangeListener stateChangeListener;

    /**
     * Creates the shared instance lazily under lock, so concurrent first calls get the same
     * object.
     */
    public static LiveFloatWindowHelper getInstance() {
        synchronized (lock) {
            if (instance == null) {
                synchronized (lock) {
                    instance = new LiveFloatWindowHelper();
                }
            }
        }
        return instance;
    }

    public void release() {
        if (floatWindow != null) {
            // startUpdates is called on the old window before the reference is dropped.
            floatWindow.startUpdates();
            floatWindow = null;
        }
        // The callback is cleared too, so a later show passes null unless a new callback is set
        // first.
        callback = null;
    }

    public void show(String liveNo, MXLiveVideoView videoView) {
        // Without float-window permission, or with an empty liveNo, show returns without doing
        // anything.
        if (!PermissionUtil.hasFloatWindowPermission()) {
            return;
        }
        if (TextUtils.isEmpty(liveNo)) {
            return;
        }
        // An existing window that is showing the same liveNo is kept as it is. Any other case
        // builds a fresh window, after passing the old one to startUpdates.
        if (floatWindow == null
                || !floatWindow.isWindowShowing()
                || !TextUtils.equals(liveNo, floatWindow.getLiveNo())) {
            if (floatWindow != null) {
                floatWindow.startUpdates();
            }
            floatWindow = new LiveFloatWindow(MXApp.application);
            floatWindow.setAutoAdsorb(autoAdsorb);
            // place the window at its initial position
            WindowManager.LayoutParams layoutParams = floatWindow.layoutParams;
            // layoutParams, position and lastPosition all start at the same point, so the stored
            // positions match where the window first appears.
            if (layoutParams != null) {
                layoutParams.x = initialX;
                layoutParams.y = initialY;
            }
            Point position = floatWindow.position;
            position.x = initialX;
            position.y = initialY;
            Point lastPosition = floatWindow.lastPosition;
            lastPosition.x = initialX;
            lastPosition.y = initialY;
            if (marginHorizontal >= 0) {
                floatWindow.setMarginHorizontal(marginHorizontal);
            }
            if (marginVertical >= 0) {
                floatWindow.setMarginVertical(marginVertical);
            }
            // Binding comes last, after position, margins and adsorption are set.
            floatWindow.bindVideoView(videoView, liveNo);
            floatWindow.setClickCallback(callback);
        }
    }

    public void close(boolean updateUI) {
        if (!updateUI) {
            // With updateUI false, the window's own click handling runs; with true, the shared
            // instance is released.
            if (floatWindow != null) {
                floatWindow.onWindowClick();
            }
        } else {
            getInstance().release();
        }

    }

    public boolean isShowing() {
        return floatWindow != null && floatWindow.isWindowShowing();
    }

    public void notifyStateChanged(boolean isPlaying) {
        // Does nothing when no listener is registered.
        if (stateChangeListener != null) {
            stateChangeListener.onReplayStateChanged(isPlaying);
        }
    }

    public static final Object lock = new Object();

    public static volatile LiveFloatWindowHelper instance;
}
