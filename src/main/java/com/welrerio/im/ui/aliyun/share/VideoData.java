/*
 * Describes a video to share by local path, download URL or server video id; getVideoInfo may fill
 * in url later.
 */
package com.welrerio.im.ui.aliyun.share;

public class VideoData {
    public String filePath;
    public String url;
    public String videoId;

    public VideoData(String filePath, String url, String videoId) {
        this.filePath = filePath;
        this.url = url;
        this.videoId = videoId;
    }
}
