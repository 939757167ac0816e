// Stand-in for the Aliyun short-video SDK (unserved): the recorder's settings.
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;

public class AliyunSnapVideoParam {
    public int resolutionMode;
    public int ratioMode;
    public int recordMode;
    public int beautyLevel;
    public boolean beautyStatus;
    public CameraType cameraType;
    public FlashType flashType;
    public boolean needClip;
    public int maxDuration;
    public int minDuration;
    public VideoQuality videoQuality;
    public int gop;
    public int videoBitrate;
    public int sortMode;
    public VideoCodecs videoCodec;

    public static class Builder {
        private final AliyunSnapVideoParam p = new AliyunSnapVideoParam();

        public Builder setResulutionMode(int mode) {
            p.resolutionMode = mode;
            return this;
        }

        public Builder setRatioMode(int mode) {
            p.ratioMode = mode;
            return this;
        }

        public Builder setRecordMode(int mode) {
            p.recordMode = mode;
            return this;
        }

        public Builder setBeautyLevel(int level) {
            p.beautyLevel = level;
            return this;
        }

        public Builder setBeautyStatus(boolean on) {
            p.beautyStatus = on;
            return this;
        }

        public Builder setCameraType(CameraType type) {
            p.cameraType = type;
            return this;
        }

        public Builder setFlashType(FlashType type) {
            p.flashType = type;
            return this;
        }

        public Builder setNeedClip(boolean needClip) {
            p.needClip = needClip;
            return this;
        }

        public Builder setMaxDuration(int millis) {
            p.maxDuration = millis;
            return this;
        }

        public Builder setMinDuration(int millis) {
            p.minDuration = millis;
            return this;
        }

        public Builder setVideQuality(VideoQuality quality) {
            p.videoQuality = quality;
            return this;
        }

        public Builder setGop(int gop) {
            p.gop = gop;
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            p.videoBitrate = bitrate;
            return this;
        }

        public Builder setSortMode(int mode) {
            p.sortMode = mode;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs codec) {
            p.videoCodec = codec;
            return this;
        }

        public AliyunSnapVideoParam build() {
            return p;
        }
    }
}
