/*
 * A product image URL with a sale price, which can be passed through an Android Parcel.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 直播商品图片
 */
@Keep
public class LiveProPicEntity implements Parcelable {
    public String ossUrl;
    public long salePrice;

    public LiveProPicEntity() {
    }

    /**
     * Reads ossUrl and then salePrice as a long, matching writeToParcel; both sides must change
     * together.
     */
    public LiveProPicEntity(Parcel in) {
        ossUrl = in.readString();
        salePrice = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ossUrl);
        dest.writeLong(salePrice);
    }

    /**
     * Factory the Parcelable framework uses to rebuild single instances and arrays.
     */
    public static final Creator<LiveProPicEntity> CREATOR = new Creator() {
        @Override
        public LiveProPicEntity createFromParcel(Parcel source) {
            return new LiveProPicEntity(source);
        }

        @Override
        public LiveProPicEntity[] newArray(int size) {
            return new LiveProPicEntity[size];
        }
    };
}
