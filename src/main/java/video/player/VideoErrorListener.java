/*
 * Shared error listener for the video player that writes the error code, the extra value and the
 * message to the error log.
 */
package video.player;

import android.util.Log;

import app.helper.TextBuilders;

import com.welrerio.im.ui.aliyun.VideoPlayActivity_;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public final class VideoErrorListener
implements IAliyunVodPlayer.OnErrorListener {

	/**
	 * A single instance can serve every player because the listener keeps no state.
	 */
	public static final VideoErrorListener instance = new VideoErrorListener();

	@Override
	public void onError(int errorCode, int extra, String msg) {
        String tag = VideoPlayActivity_.TAG;
		Log.e("setOnErrorListener", TextBuilders.newBuilderMixedFour("i ===", errorCode, "i1=====", extra, "msg =====").append(msg).toString());
	}
}
