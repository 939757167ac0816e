/*
 * Stores six URL strings for a product video in three cover-and-video pairs: plain, org-prefixed
 * and watermark-prefixed. It has only getters and setters; nothing links the pairs, so each must
 * be set on its own.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

public class ProductVideoInfo implements Serializable {

    private String coverUrl;

    private String orgCoverUrl;

    private String orgVideoUrl;

    private String videoUrl;

    private String watermarkCoverUrl;

    private String watermarkVideoUrl;

    /**
     * Getters return the stored string directly; no fallback from one variant to another is
     * applied.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public String getOrgCoverUrl() {
        return orgCoverUrl;
    }

    public String getOrgVideoUrl() {
        return orgVideoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setOrgCoverUrl(String orgCoverUrl) {
        this.orgCoverUrl = orgCoverUrl;
    }

    public void setOrgVideoUrl(String orgVideoUrl) {
        this.orgVideoUrl = orgVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The watermark getters likewise return null when their setter was never called.
     */
    public String getWatermarkCoverUrl() {
        return watermarkCoverUrl;
    }

    public String getWatermarkVideoUrl() {
        return watermarkVideoUrl;
    }

    public void setWatermarkCoverUrl(String watermarkCoverUrl) {
        this.watermarkCoverUrl = watermarkCoverUrl;
    }

    public void setWatermarkVideoUrl(String watermarkVideoUrl) {
        this.watermarkVideoUrl = watermarkVideoUrl;
    }
}
