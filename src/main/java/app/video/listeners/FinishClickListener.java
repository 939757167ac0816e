/*
 * Closes the video player activity on a click; the clicked view is ignored, so one instance can
 * serve several views.
 */
package app.video.listeners;

import android.view.View;

import com.welrerio.video.VideoPlayActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public FinishClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
