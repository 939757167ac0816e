/*
 * Provides one shared stopped-callback for the video player; onStopped reads the activity's log
 * tag and takes no further action.
 */
package video.player;

import com.welrerio.im.ui.aliyun.VideoPlayActivity_;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public final class VideoStopListener implements IAliyunVodPlayer.OnStoppedListener {

    public static final VideoStopListener instance = new VideoStopListener();

    @Override
    public void onStopped() {
        String tag = VideoPlayActivity_.TAG;
    }
}
