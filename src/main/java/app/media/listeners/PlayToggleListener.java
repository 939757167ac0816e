/*
 * Toggles the preview's playback controls on a click, and only while the current item is a video.
 * Hiding cancels the pending auto-hide task first, hides the player's controller if a player
 * exists and clears the shared shown flag; showing is left to the activity.
 */
package app.media.listeners;

import android.view.View;

import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.velvovio.lib.video.view.VideoPlayView;

public final class PlayToggleListener implements View.OnClickListener {

    public final MediaPreviewActivity activity;

    public PlayToggleListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MediaPreviewActivity activity = this.activity;
        if(activity.isCurrentVideo()){
            //控件显示中则隐藏，否则显示
            if (activity.uiController.controlsShown.get()) {
                activity.binding.controlsLayout.removeCallbacks(activity.hideControlsTask);
                VideoPlayView videoPlayView = activity.videoView;
                if (videoPlayView != null) {
                    videoPlayView.controller.hide();
                }
                activity.uiController.controlsShown.set(Boolean.FALSE);
            } else {
                activity.showControls();
            }
        }
    }
}
