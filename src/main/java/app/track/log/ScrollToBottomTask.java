/*
 * When run, scrolls the track window's scroll view to its bottom, using one shared instance. It
 * does nothing if the window's track view or its scroll view is null at run time.
 */
package app.track.log;

import android.view.View;
import android.widget.ScrollView;

import com.bridalix.arch.mark.debug.MXTrackWindow;
import com.bridalix.arch.mark.debug.TrackView;

/**
 * EXPLAIN: 滑动到最下方的任务
 */
public final class ScrollToBottomTask implements Runnable {

    public static final ScrollToBottomTask instance = new ScrollToBottomTask();

    @Override
    public final void run() {
        final TrackView state = MXTrackWindow.trackView;
        if (null != state) {
            final ScrollView scrollView = state.getScrollView();
            if (null != scrollView) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }
}
