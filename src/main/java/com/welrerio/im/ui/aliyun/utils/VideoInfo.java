/*
 * Holds one video's metadata as a plain serializable bean, with a getter and setter per field and
 * a toString for logging. Nothing is computed, validated or defaulted here, so each field keeps
 * whatever the caller last set, and unset fields stay null or zero.
 */
package com.welrerio.im.ui.aliyun.utils;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back, so a stored or sent
     * object written with a different value fails to deserialize.
     */
    public static final long serialVersionUID = 1L;
    private float duration;
    private String coverUrl;
    private float size;
    private int width;
    /**
     * Frame rate is kept as a String, unlike the numeric size and dimension fields, so callers
     * must parse it themselves.
     */
    private String fps;
    private String eventTime;
    private String fileUrl;
    private String updateTime;
    private String videoId;
    private int id;
    /**
     * Stored as a raw int flag; no value is given a boolean meaning inside this class.
     */
    private int isDel;
    private int height;

    public String getCoverUrl() {
        return coverUrl;
    }

    public float getDuration() {
        return duration;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public float getSize() {
        return size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getWidth() {
        return width;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Numeric fields other than id and isDel are wrapped in quotes, so a video 1.5 seconds
        // long with id 3 prints as "duration='1.5'" and "id=3".
        return "VideoInfo{" +
                "duration='" + duration + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", size='" + size + '\'' +
                ", width='" + width + '\'' +
                ", fps='" + fps + '\'' +
                ", eventTime='" + eventTime + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", videoId='" + videoId + '\'' +
                ", id=" + id +
                ", isDel=" + isDel +
                ", height='" + height + '\'' +
                '}';
    }
}
