/*
 * Adapts upload results to a VideoUtils.VideoIdCallBack: a success logs and forwards the video id
 * first and the image URL second, while a failure drops the code and message and forwards two
 * empty strings.
 */
package com.welrerio.im.ui.aliyun.utils;

import com.welrerio.im.basic.protocol.IMLogger;

public class VideoIdCallbackListener implements UploadVideoUtils.VideoInfoListener {
    public final VideoUtils.VideoIdCallBack callBack;

    public VideoIdCallbackListener(VideoUtils.VideoIdCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onUploadSuccess(String videoId, String imageUrl) {
        IMLogger.d("VideoUtils", "uploadVideoToAliyun,onUploadSuccess:" + videoId + ",imageUrl:" + imageUrl);
        callBack.onResult(videoId, imageUrl);
    }

    @Override
    public void onUploadFailed(String code, String message) {
        callBack.onResult("", "");
    }


}
