/*
 * Describes one activity and its brand as five strings and moves them through a Parcel.
 * LiveTrailerDetailEntity rebuilds its activityList through this CREATOR, so the read order in the
 * Parcel constructor must keep matching writeToParcel.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveXiangdianActivityEntity implements Parcelable {

    /**
     * 活动ID
     */
    public String activityId;
    /**
     * 活动名称
     */
    public String activityName;
    /**
     * 品牌ID
     */
    public String brandId;
    /**
     * 品牌名称
     */
    public String brandName;
    /**
     * 品牌logo
     */
    public String brandLogo;

    /**
     * Leaves all five strings null until they are assigned.
     */
    public LiveXiangdianActivityEntity() {

    }

    /**
     * Reads the strings in write order; a field written as null is read back as null.
     */
    public LiveXiangdianActivityEntity(Parcel in) {
        activityId = in.readString();
        activityName = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        brandLogo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(activityName);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(brandLogo);
    }

    /**
     * newArray returns nulls; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<LiveXiangdianActivityEntity> CREATOR = new Creator<LiveXiangdianActivityEntity>() {
        @Override
        public LiveXiangdianActivityEntity createFromParcel(Parcel in) {
            return new LiveXiangdianActivityEntity(in);
        }

        @Override
        public LiveXiangdianActivityEntity[] newArray(int size) {
            return new LiveXiangdianActivityEntity[size];
        }
    };
}
