/*
 * Describes one tag of a live session and carries it through a Parcel as four strings followed by
 * a hot flag. The constructor reads in the same order that writeToParcel writes.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveDetailTagEntity implements Parcelable {
    /**
     * Used by createTypedArrayList when LiveDetailEntity reads its tagList.
     */
    public static final Creator<LiveDetailTagEntity> CREATOR = new Creator<LiveDetailTagEntity>() {
        @Override
        public LiveDetailTagEntity createFromParcel(Parcel in) {
            return new LiveDetailTagEntity(in);
        }

        @Override
        public LiveDetailTagEntity[] newArray(int size) {
            return new LiveDetailTagEntity[size];
        }
    };
    /**
     * 标签KEY
     */
    public String tagKey;
    /**
     * The value paired with tagKey, parcelled directly after it.
     */
    public String tagValue;

    /**
     * 标签图片
     */
    public String tagImageUrl;
    /**
     * 二级标题
     */
    public String subTitle;
    /**
     * 是否HOT标签
     */
    public boolean isHot;

    public LiveDetailTagEntity() {
    }

    /**
     * Order must match writeToParcel; isHot is true for any non-zero byte.
     */
    public LiveDetailTagEntity(Parcel in) {
        tagKey = in.readString();
        tagValue = in.readString();
        tagImageUrl = in.readString();
        subTitle = in.readString();
        isHot = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isHot is written as 1 or 0 and must stay last, to match the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagKey);
        dest.writeString(tagValue);
        dest.writeString(tagImageUrl);
        dest.writeString(subTitle);
        dest.writeByte((byte) (isHot ? 1 : 0));
    }
}
