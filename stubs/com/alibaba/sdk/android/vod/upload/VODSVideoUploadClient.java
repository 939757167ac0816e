// Stand-in for the Aliyun VOD short-video upload SDK (unserved): the upload client.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public interface VODSVideoUploadClient {
    void init();

    /** Uploads the session's cover image and video; the callback gets the video id and the image's URL. */
    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);
}
