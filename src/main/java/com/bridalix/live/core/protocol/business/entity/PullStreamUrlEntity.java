/*
 * Holds the pull-stream addresses of a live broadcast in five formats (FLV, FLV over HTTPS, M3U8,
 * M3U8 over HTTPS and RTMP) and lets them pass through a Parcel. No address is checked or chosen
 * here, and any of them may be null.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PullStreamUrlEntity implements Parcelable {

    /**
     * flv流地址
     */
    public String httpFlvUrl;

    /**
     * flv 加密流 地址
     */
    public String httpsFlvUrl;
    /**
     * M3U8直播流
     */
    public String httpM3u8Url;
    /**
     * M3U8 https直播流
     */
    public String httpsM3u8Url;
    /**
     * rtmp地址
     */
    public String rtmpUrl;

    public PullStreamUrlEntity() {

    }

    /**
     * Reads the five strings in the order writeToParcel writes them; since all five are strings,
     * swapping two lines would silently swap two URLs.
     */
    public PullStreamUrlEntity(Parcel in) {
        httpFlvUrl = in.readString();
        httpsFlvUrl = in.readString();
        httpM3u8Url = in.readString();
        httpsM3u8Url = in.readString();
        rtmpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(httpFlvUrl);
        dest.writeString(httpsFlvUrl);
        dest.writeString(httpM3u8Url);
        dest.writeString(httpsM3u8Url);
        dest.writeString(rtmpUrl);
    }

    /**
     * Required by Parcelable to rebuild instances from a Parcel.
     */
    public static final Creator<PullStreamUrlEntity> CREATOR = new Creator<PullStreamUrlEntity>() {
        @Override
        public PullStreamUrlEntity createFromParcel(Parcel in) {
            return new PullStreamUrlEntity(in);
        }

        @Override
        public PullStreamUrlEntity[] newArray(int size) {
            return new PullStreamUrlEntity[size];
        }
    };
}
