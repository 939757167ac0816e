/*
 * Video message payload that carries either remote fields (url, coverUrl, videoId) for a received
 * video or local paths for one being sent. The description is always the fixed video placeholder.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.utils.FileUtils;
import com.welrerio.im.utils.Utils;

import java.io.File;
import java.io.Serializable;

@Keep
public class VideoBody implements IBody, Serializable {
    public String videoPath;
    public String coverPath;

    public String url;
    public String coverUrl;
    public String filename;
    public String coverName;
    public String videoId;
    public float duration;
    public int imageWidth;
    public int imageHeight;

    public VideoBody() {
    }

    /**
     * Sets only the remote-side fields; videoPath, coverPath and coverUrl stay null.
     */
    public VideoBody(String url, String filename, String coverName, float duration, String videoId, int imageWidth, int imageHeight) {
        this.url = url;
        this.filename = filename;
        this.coverName = coverName;
        this.duration = duration;
        this.videoId = videoId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * filename is derived from videoPath. A null coverFile leaves coverPath and coverName as empty
     * strings rather than null.
     */
    public VideoBody(String videoPath, File coverFile, float duration) {
        this.videoPath = videoPath;
        this.coverPath = coverFile == null ? "" : coverFile.getAbsolutePath();
        this.filename = FileUtils.getFileName(videoPath);
        this.duration = duration;
        this.coverName = coverFile != null ? coverFile.getName() : "";
        // The returned array is read as width at index 0 and height at index 1.
        int[] coverWidthAndHeight = Utils.getImageWidthAndHeight(coverFile);
        this.imageWidth = coverWidthAndHeight[0];
        this.imageHeight = coverWidthAndHeight[1];
    }

    @Override
    public String getDescription() {
        return "[视频]";
    }
}
