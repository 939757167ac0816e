/*
 * Receives an upload-credential result. When all four values are present, it uploads the video
 * file with the stored path and title; otherwise it reports failure with two empty strings.
 */
package video.upload;

import android.text.TextUtils;

import com.welrerio.im.ui.aliyun.utils.UploadVideoUtils;
import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.aliyun.utils.VideoIdCallbackListener;

public final class VideoTokenResultHandler
implements UploadVideoUtils.GetVideoTokenListener {

	public final VideoUtils.VideoIdCallBack callback;

	public final String filePath;

	public final String title;

	public VideoTokenResultHandler(VideoUtils.VideoIdCallBack callback, String filePath, String title) {
		this.callback = callback;
		this.filePath = filePath;
		this.title = title;
	}

	@Override
	public void onResult(String uploadAuth, String uploadAddress, String videoId, String requestId) {
		// A single null or empty value, such as a missing videoId, sends the empty result instead.
		if (!TextUtils.isEmpty(uploadAuth) && !TextUtils.isEmpty(uploadAddress)
				&& !TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(videoId)) {
			// The stored callback is wrapped so that the upload result is passed back to it.
			UploadVideoUtils.uploadVideo(filePath, uploadAuth, uploadAddress, videoId, requestId, title
					, new VideoIdCallbackListener(callback)
			);
		} else {
			callback.onResult("", "");
		}
	}
}
