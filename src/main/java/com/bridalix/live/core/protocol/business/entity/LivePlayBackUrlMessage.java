/*
 * Carries playback data for a liveNo and productCode; videoDuration is a Long, so it stays null
 * when the value is absent.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LivePlayBackUrlMessage {

    public String liveNo;
    public String productCode;
    public Long videoDuration;

    /**
     * Gson accepts either JSON key; if both appear, the one read last sets the field.
     */
    @SerializedName(value = "playBackUrl", alternate = "playbackUrl")
    public String playBackUrl;

}
